// Stand-in for the game engine's screen: it only starts the splash screen for a result.
package renveren.cn.android.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(this, WelcomeActivity.class), 0);
    }
}
