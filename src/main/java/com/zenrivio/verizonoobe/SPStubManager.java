/*
 * Decides whether the stub flow applies by reading three records from SPStubSharedPrefsManager:
 * EULA status, app download status and setup-wizard completion. isStubFlow is true once any of
 * them exists with a positive timestamp.
 */
package com.zenrivio.verizonoobe;

import android.content.Context;

import com.zenrivio.storage.SPStubSharedPrefsManager;
import com.zenrivio.storage.model.SPAppDownloadStatus;
import com.zenrivio.storage.model.SetupWizardCompleteInfo;
import com.zenrivio.storage.model.SetupWizardEULAStatus;

public class SPStubManager {
    private SPStubSharedPrefsManager spStubSharedPrefsManager;

    public SPStubManager(Context context) {
        this.spStubSharedPrefsManager = new SPStubSharedPrefsManager(context.getApplicationContext());
    }

    private boolean hasSpDownloadStatus() {
        SPAppDownloadStatus sPDownloadStatus = this.spStubSharedPrefsManager.getSPDownloadStatus();
        // A record counts only if its time is above zero; one stored with time 0 is treated as
        // absent.
        return sPDownloadStatus != null && sPDownloadStatus.getStatusTime() > 0;
    }

    private boolean hasEulaStatus() {
        SetupWizardEULAStatus setupWizardEULAStatus = this.spStubSharedPrefsManager.getSetupWizardEULAStatus();
        return setupWizardEULAStatus != null && setupWizardEULAStatus.getEulaStatusTime() > 0;
    }

    public boolean isSetupWizardCompleteBroadcastReceived() {
        SetupWizardCompleteInfo setupWizardCompleteInfo = this.spStubSharedPrefsManager.getSetupWizardCompleteInfo();
        return setupWizardCompleteInfo != null && setupWizardCompleteInfo.getSetupWizardCompleteTime() > 0;
    }

    /**
     * Unlike hasEulaStatus, this checks the accepted flag rather than the timestamp, so a stored
     * refusal counts as a status there but gives false here.
     */
    public boolean isSetupWizardEULAAccepted() {
        SetupWizardEULAStatus setupWizardEULAStatus = this.spStubSharedPrefsManager.getSetupWizardEULAStatus();
        return setupWizardEULAStatus != null && setupWizardEULAStatus.isEulaAccepted();
    }

    public boolean isStubFlow() {
        return hasEulaStatus() || hasSpDownloadStatus() || isSetupWizardCompleteBroadcastReceived();
    }
}
