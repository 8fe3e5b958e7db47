/*
 * Gates the launch of UnityPlayerActivity on runtime permissions. On API 23 and later, onCreate
 * checks four permissions, and if any is missing it asks for the whole PERMISSIONS array at once;
 * the answer arrives in onRequestPermissionsResult. Below API 23, when all four are already held,
 * or after any answer to the request, GoNextActivity starts the player and finishes this activity.
 */
package renveren.cn.android.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

public class RequestPermissions extends Activity {
    private static int REQ_PERMISSION_CODE = 1001;
    /**
     * All four entries are requested together in one system dialog; checkAndRequestPermissions
     * tests the same four names one by one.
     */
    private static final String[] PERMISSIONS =
    {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermissions();
        }else{
            GoNextActivity();
        }
    }


    @TargetApi(Build.VERSION_CODES.M)
    private  void checkAndRequestPermissions() {
        // A single missing permission triggers a request for the whole array, and the system skips
        // asking again for entries already granted.
        if (!hasPermission(Manifest.permission.READ_PHONE_STATE) || !hasPermission(Manifest.permission.WRITE_CALENDAR)
                || !hasPermission(Manifest.permission.GET_ACCOUNTS) || !hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            ActivityCompat.requestPermissions(this,PERMISSIONS,REQ_PERMISSION_CODE);
        }else{
            GoNextActivity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQ_PERMISSION_CODE) {
            // The game is started even when some permissions were denied
            if (!hasPermission(Manifest.permission.READ_PHONE_STATE) || !hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "部分权限未开启游戏无法正常启动", Toast.LENGTH_SHORT).show();
            }
            GoNextActivity();
        }
    }

    private boolean hasPermission(String permission) {
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }


    private void GoNextActivity(){
        Intent intent = new Intent(this,UnityPlayerActivity.class);
        startActivity(intent);
        // Finishing here removes this screen from the back stack, so pressing Back in the player
        // does not return to it.
        finish();
    }
}
