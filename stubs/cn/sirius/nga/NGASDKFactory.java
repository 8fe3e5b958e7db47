// Stand-in for the ad SDK's entry point, which no registry serves: it hands out the one SDK.
package cn.sirius.nga;

public class NGASDKFactory {
    private static final NGASDK SDK = new NGASDK();

    public static NGASDK getNGASDK() {
        return SDK;
    }
}
