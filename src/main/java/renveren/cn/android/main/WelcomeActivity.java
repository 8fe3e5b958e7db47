/*
 * Shows a splash ad from the NGA SDK over a placeholder image, then finishes with result code 666
 * and the extra result=splashFinish. onCreate loads the ad into splash_container, with mAdListener
 * receiving SDK events and a five-second fallback timer as a backstop. Every exit goes through
 * closeAd. Its canCloseAd flag is shared with onPause and onResume, so a close requested while the
 * activity is in the background waits until the activity returns to the front.
 */
package renveren.cn.android.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAWelcomeListener;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdController;

import com.renveren.android.Pirate.uc.R;

public class WelcomeActivity extends Activity {

    private final static String TAG = "WelcomeActivity";

    private NGAWelcomeProperties properties;

    private ViewGroup container;
    private ImageView splashHolder;

    /**
     * True while the activity is resumed. onPause clears it, and a close request made while paused
     * sets it again so that onResume can complete that request.
     */
    private boolean canCloseAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        container = this.findViewById(R.id.splash_container);
        splashHolder = findViewById(R.id.splash_holder);
        showAd(this);

        // Close the splash if no ad was shown within 5 seconds
        splashHolder.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only onShowAd hides the holder, so a holder that is still visible means the ad
                // never displayed.
                if (splashHolder.getVisibility() == View.VISIBLE) {
                    closeAd();
                }
            }
        }, 5000);
    }

    public void showAd(Activity activity) {
        properties = new NGAWelcomeProperties(activity, App.AD_APP_ID, App.AD_WELCOME_ID, container);
        properties.setListener(mAdListener);
        NGASDKFactory.getNGASDK().loadAd(properties);
    }

    private void closeAd() {
        // Example: if the ad closes while the activity is resumed, the flag is true and the
        // activity finishes at once. If the ad is clicked first, onPause clears the flag; the
        // close then only sets it, and onResume finishes once the user comes back.
        if (canCloseAd) {
            goToMainActivity();
        } else {
            canCloseAd = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        canCloseAd = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canCloseAd) {
            goToMainActivity();
        }
        // The flag is set after the check, so the first resume only arms it instead of finishing.
        canCloseAd = true;
    }

    NGAWelcomeListener mAdListener = new NGAWelcomeListener() {
        @Override
        public void onShowAd() {
            Log.w(TAG, "onShowAd==============");
            // Hiding the holder is the signal that the five-second timer checks.
            splashHolder.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onErrorAd(int errCode, String errMsg) {
            Log.w(TAG, "onErrorAd errorCode:" + errCode + ", message:" + errMsg + "=========");
            closeAd();
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T ads) {
            Log.w(TAG, "onReadyAd==============");
        }

        @Override
        public void onTimeTickAd(long Millis) {
            Log.w(TAG, "onTimeTickAd==============");
        }

        @Override
        public void onClickAd() {
            Log.w(TAG, "onClickAd==============");
        }

        @Override
        public void onRequestAd() {
            Log.w(TAG, "onRequestAd==============");
        }

        @Override
        public void onCloseAd() {
            Log.w(TAG, "onCloseAd==============");
            closeAd();
        }
    };

    public void goToMainActivity() {
        mAdListener = null;
        Intent i = getIntent();
        i.putExtra("result", "splashFinish");
        // The result is returned to whichever activity started this one for a result; no new
        // activity is started here.
        setResult(666, i);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming these keys keeps the user from leaving the splash by key press, so only the
        // closeAd paths finish it.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
