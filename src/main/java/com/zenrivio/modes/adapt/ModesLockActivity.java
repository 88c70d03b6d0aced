/*
 * Lock screen whose exit opens the mode home screen while a mode is active, and otherwise uses the
 * base lock screen's exit behavior.
 */
package com.zenrivio.modes.adapt;

import android.content.Intent;

import com.zenrivio.applock.app.BaseLockActivity;
import com.zenrivio.modes.HomeActivity;
import com.zenrivio.modes.manager.ModeSettings;

public class ModesLockActivity extends BaseLockActivity {

    @Override
    public void onExit() {
        if (ModeSettings.isModeActive(this)) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        } else {
            super.onExit();
        }
    }
}
