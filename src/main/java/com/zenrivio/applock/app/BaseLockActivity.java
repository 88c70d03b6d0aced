package com.zenrivio.applock.app;

import android.content.Intent;
import android.os.Bundle;

import com.zenrivio.app.BaseActivity;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * The lock screen over a locked app: it asks the PIN (the main menu PIN screen). The right PIN
 * lets the user through to the app; leaving the PIN screen without it, or pressing back, exits
 * through {@link #onExit()}, which by default goes to the home screen.
 */
public class BaseLockActivity extends BaseActivity {

    /** The request of the PIN screen, and the result it gives for the right PIN. */
    static final int REQUEST_PIN = 11;
    static final int RESULT_PIN_OK = 999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(QuaveVexIntents.SHOW_MAIN_MENU_ASK_PIN.createIntent(this), REQUEST_PIN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PIN) {
            if (resultCode == RESULT_PIN_OK) {
                finish();
            } else {
                onExit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        onExit();
    }

    /** Leaves the locked app: shows the home screen and closes the lock screen. */
    public void onExit() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
        finish();
    }
}
