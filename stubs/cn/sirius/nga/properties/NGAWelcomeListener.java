// Stand-in for the ad SDK's welcome ad callbacks.
package cn.sirius.nga.properties;

public interface NGAWelcomeListener {
    void onShowAd();

    void onErrorAd(int errCode, String errMsg);

    <T extends NGAdController> void onReadyAd(T ads);

    void onTimeTickAd(long millis);

    void onClickAd();

    void onRequestAd();

    void onCloseAd();
}
