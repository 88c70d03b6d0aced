/*
 * Stores three model objects, SPAppDownloadStatus, SetupWizardCompleteInfo and
 * SetupWizardEULAStatus, as strings in the "SPStubAppPrefs" preferences file. Each setter writes
 * the model's toString() under its key and does nothing when given null. Each getter reads the
 * string back and rebuilds the model through its String constructor, returning null when the key
 * is missing or empty. A round trip works only while each model's toString output is accepted by
 * its String constructor.
 */
package com.zenrivio.storage;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.storage.model.SPAppDownloadStatus;
import com.zenrivio.storage.model.SetupWizardCompleteInfo;
import com.zenrivio.storage.model.SetupWizardEULAStatus;

public class SPStubSharedPrefsManager extends SharedPrefsManager {

    /**
     * These string values are the keys stored on disk, so renaming one leaves existing saved data
     * unreadable.
     */
    public static final String SET_UP_WIZARD_COMPLETE = "SETUP_WIZARD_COMPLETE_INFO";
    public static final String SUW_EULA_ACCEPTED = "SETUP_WIZARD_EULA_STATUS";
    public static final String SP_STUB_CONFIG_PREFS = "SPStubAppPrefs";
    public static final String SP_DOWNLOAD_STATUS = "SP_DOWNLOAD_STATUS";


    public SPStubSharedPrefsManager(Context context) {
        super(context, SP_STUB_CONFIG_PREFS);
    }

    public void setSPAppDownloadStatus(SPAppDownloadStatus spAppDownloadStatus) {
        // Passing null leaves the stored value as it is, so this method cannot clear the entry.
        if (spAppDownloadStatus != null) {
            setStringPolicy(SP_DOWNLOAD_STATUS, spAppDownloadStatus.toString());
        }
    }

    public SPAppDownloadStatus getSPDownloadStatus() {
        String data = getStringPolicy(SP_DOWNLOAD_STATUS, null);
        // An empty stored string is treated the same as a missing key and yields null.
        if (!TextUtils.isEmpty(data)) {
            return new SPAppDownloadStatus(data);
        }
        return null;
    }

    public void setSetUpWizardCompleteInfo(final SetupWizardCompleteInfo info) {
        if (info != null) {
            setStringPolicy(SET_UP_WIZARD_COMPLETE, info.toString());
        }
    }

    public SetupWizardCompleteInfo getSetupWizardCompleteInfo() {
        String token = getStringPolicy(SET_UP_WIZARD_COMPLETE, null);
        return !TextUtils.isEmpty(token) ? new SetupWizardCompleteInfo(token) : null;
    }

    public void setSetupWizardEULAStatus(final SetupWizardEULAStatus status) {
        if (status != null) {
            setStringPolicy(SUW_EULA_ACCEPTED, status.toString());
        }
    }

    public SetupWizardEULAStatus getSetupWizardEULAStatus() {
        String data = getStringPolicy(SUW_EULA_ACCEPTED, null);
        return !TextUtils.isEmpty(data) ? new SetupWizardEULAStatus(data) : null;
    }
}
