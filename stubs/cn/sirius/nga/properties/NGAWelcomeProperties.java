// Stand-in for the ad SDK's welcome (splash) ad request: where it shows and who hears of it.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAWelcomeProperties {
    private NGAWelcomeListener listener;

    public NGAWelcomeProperties(Activity activity, String appId, String welcomeId, ViewGroup container) {
    }

    public void setListener(NGAWelcomeListener listener) {
        this.listener = listener;
    }

    public NGAWelcomeListener getListener() {
        return listener;
    }
}
