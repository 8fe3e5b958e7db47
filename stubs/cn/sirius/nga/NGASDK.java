// Stand-in for the ad SDK. No ad network can be reached here: a load tells the listener that
// the request went out, and no ad ever comes back.
package cn.sirius.nga;

import cn.sirius.nga.properties.NGAWelcomeProperties;

public class NGASDK {
    public void loadAd(NGAWelcomeProperties properties) {
        properties.getListener().onRequestAd();
    }
}
