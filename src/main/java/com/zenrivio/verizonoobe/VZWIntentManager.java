/*
 * Routes a broadcast intent by its action. The setup-wizard-complete action goes to
 * SetupWizardCompleteHandler, the VZW apps download status action goes to
 * VZWAppsDownloadStatusManager, and any other action is ignored. Both handlers write records
 * through SPStubSharedPrefsManager that SPStubManager reads later.
 */
package com.zenrivio.verizonoobe;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenrivio.Logger;

public class VZWIntentManager {
    private static final String TAG = "VZWIntentManager";
    private Context context;
    private Intent intent;

    public VZWIntentManager(Context context2, Intent intent2) {
        this.context = context2.getApplicationContext();
        this.intent = intent2;
    }

    private void dispatchAction() {
        String action = this.intent.getAction();
        // TextUtils.isEmpty is true for null as well, so this check keeps the equals calls below
        // from running on a null action.
        if (!TextUtils.isEmpty(action)) {
            if (action.equals("com.sec.android.app.setupwizard.SETUPWIZARD_COMPLETE")) {
                handleSetupWizardComplete();
            } else if (action.equals("com.pelvatix.mips.intent.action.VZWAPPS_DOWNLOAD_STATUS")) {
                handleDownloadStatus();
            }
        }
    }

    private void handleSetupWizardComplete() {
        Logger.d(TAG, "set up wizard complete");
        new SetupWizardCompleteHandler(this.context).handleIntent();
    }

    private void handleDownloadStatus() {
        Logger.d(TAG, "Handling download status of VZW apps");
        new VZWAppsDownloadStatusManager(this.context, this.intent).handleIntent();
    }

    public void handleIntent() {
        String str = TAG;
        Logger.d(str, "Handle intent: " + this.intent);
        // An exception from dispatch or either handler is caught and logged here rather than
        // thrown to the caller.
        try {
            if (this.intent != null) {
                dispatchAction();
            } else {
                Logger.d(str, "Intent is null, cannot proceed");
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception occurred while handling intent: " + this.intent, e);
        }
    }
}
