/*
 * Tests the splash screen that UnityPlayerActivity starts for a result. The splash returns result
 * code 666 with a "splashFinish" extra in three cases: a five-second timeout when no ad arrives,
 * an ad error, or the ad being closed. The tests call the activity's mAdListener callbacks
 * directly. They move the main looper clock forward with idleMainLooper to reach the timeout.
 */
package renveren.cn.android.main;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.view.KeyEvent;
import android.view.View;

import com.renveren.android.Pirate.uc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private static void assertReturnedSplashFinish(WelcomeActivity splash) {
        assertTrue(splash.isFinishing());
        assertEquals(666, shadowOf(splash).getResultCode());
        assertEquals("splashFinish", shadowOf(splash).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void gameStartsSplashWhichReturnsAfterFiveSecondsWithNoAd() {
        UnityPlayerActivity game = buildActivity(UnityPlayerActivity.class).setup().get();
        IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(WelcomeActivity.class.getName(), started.intent.getComponent().getClassName());

        // The level extra is added here so the test can check that the splash copies it into its
        // result intent.
        WelcomeActivity splash = buildActivity(WelcomeActivity.class, started.intent.putExtra("level", 3)).setup().get();
        // At 4000 ms the splash is still open; the extra 1000 ms that follows brings the clock to
        // the 5000 ms timeout.
        idleMainLooper(4000, MILLISECONDS);
        assertFalse(splash.isFinishing());
        idleMainLooper(1000, MILLISECONDS);
        assertReturnedSplashFinish(splash);
        assertEquals(3, shadowOf(splash).getResultIntent().getIntExtra("level", 0));
    }

    @Test
    public void adCallbacksAndKeys() {
        WelcomeActivity splash = buildActivity(WelcomeActivity.class).setup().get();
        splash.mAdListener.onShowAd();
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.splash_holder).getVisibility());
        // Once an ad is showing, five seconds pass without the splash finishing.
        idleMainLooper(5000, MILLISECONDS);
        // Back is consumed (true) and does not end the splash while the ad is up.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());
        splash.mAdListener.onCloseAd();
        assertReturnedSplashFinish(splash);

        splash = buildActivity(WelcomeActivity.class).setup().get();
        // An error finishes the splash at once, with no wait.
        splash.mAdListener.onErrorAd(1, "no fill");
        assertReturnedSplashFinish(splash);

        // A close while paused waits for resume.
        ActivityController<WelcomeActivity> controller = buildActivity(WelcomeActivity.class).setup();
        splash = controller.get();
        splash.mAdListener.onClickAd();
        controller.pause();
        splash.mAdListener.onCloseAd();
        assertFalse(splash.isFinishing());
        controller.resume();
        assertReturnedSplashFinish(splash);
    }
}
