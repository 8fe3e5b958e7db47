/*
 * Tests the launcher activity that gates the game on four runtime permissions. Each test finds the
 * app's launch intent, starts the gate through a full Robolectric lifecycle and checks what it
 * requests. It then feeds a result to the gate and checks that UnityPlayerActivity starts and the
 * gate finishes. A toast appears only in the case where storage is denied. Before each result, the
 * tests grant on the application shadow exactly the permissions that the result array reports as
 * granted.
 */
package renveren.cn.android.main;

import static android.Manifest.permission.*;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RequestPermissionsTest {
    /**
     * The order matters: assertArrayEquals compares it, and each result array below is indexed by
     * it.
     */
    private static final String[] ALL = {READ_PHONE_STATE, WRITE_CALENDAR, GET_ACCOUNTS, WRITE_EXTERNAL_STORAGE};
    private static final int G = PERMISSION_GRANTED, D = PERMISSION_DENIED;

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Resolving the package's launch intent makes every test fail if the manifest's launcher is
     * not RequestPermissions. setup() runs create through resume, so the gate has already made its
     * request when this returns.
     */
    private RequestPermissions launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(RequestPermissions.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(RequestPermissions.class, launcher).setup().get();
    }

    /**
     * getNextStartedActivity removes the activity it returns from the shadow's queue.
     */
    private static void assertGameStartedAndGateFinished(RequestPermissions gate) {
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void asksForAllFourThenStartsTheGameEvenIfStorageIsDenied() {
        RequestPermissions gate = launch();
        PermissionsRequest request = shadowOf(gate).getLastRequestedPermission();
        assertEquals(1001, request.requestCode);
        assertArrayEquals(ALL, request.requestedPermissions);
        assertFalse(gate.isFinishing());
        // Drains anything the gate started during setup, so the later check sees only the activity
        // started after the result.
        shadowOf(gate).getNextStartedActivity();

        shadowOf(app).grantPermissions(READ_PHONE_STATE, WRITE_CALENDAR, GET_ACCOUNTS);
        gate.onRequestPermissionsResult(1001, ALL, new int[] {G, G, G, D});
        assertEquals("部分权限未开启游戏无法正常启动", ShadowToast.getTextOfLatestToast());
        assertGameStartedAndGateFinished(gate);
    }

    @Test
    public void noToastWithPhoneAndStorageNoDialogWithAllFour() {
        RequestPermissions gate = launch();
        shadowOf(gate).getNextStartedActivity();
        shadowOf(app).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        gate.onRequestPermissionsResult(1001, ALL, new int[] {G, D, D, G});
        // Calendar and accounts denied without a toast, while the storage denial in the other test
        // raises one.
        assertEquals(0, ShadowToast.shownToastCount());
        assertGameStartedAndGateFinished(gate);

        shadowOf(app).grantPermissions(ALL);
        gate = launch();
        // With all four already held, the gate makes no request and goes straight on.
        assertNull(shadowOf(gate).getLastRequestedPermission());
        assertGameStartedAndGateFinished(gate);
    }
}
