/*
 * Records that the device setup wizard finished by saving a SetupWizardCompleteInfo stamped with
 * the current time.
 */
package com.zenrivio.verizonoobe;

import android.content.Context;

import com.zenrivio.Logger;
import com.zenrivio.storage.SPStubSharedPrefsManager;
import com.zenrivio.storage.model.SetupWizardCompleteInfo;

public class SetupWizardCompleteHandler {
    private static final String TAG = "SetupWizardCompleteHandler";
    private Context context;

    public SetupWizardCompleteHandler(Context context2) {
        this.context = context2.getApplicationContext();
    }

    public void handleIntent() {
        Logger.d(TAG, "handle set up wizard complete");
        // The positive wall-clock time is what
        // SPStubManager.isSetupWizardCompleteBroadcastReceived checks for.
        new SPStubSharedPrefsManager(this.context).setSetUpWizardCompleteInfo(new SetupWizardCompleteInfo(System.currentTimeMillis()));
    }
}
