/*
 * Stores backup state as preferences and reports backup outcomes to analytics. Media, MM and
 * update-check statuses live in PreferencesEndPoint under their own keys, while contacts status is
 * written through the PreferenceManager the caller passes in. The mark methods store 1 when a
 * backup starts, 2 when it finishes and 3 on error, and the reset methods write -1. The finish and
 * error methods also send a completed event carrying an integer that differs for each backup kind.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.util.PreferenceManager;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SyncPreferences {

    protected final PreferencesEndPoint mPreferencesEndPoint;
    private final AnalyticsBackup analytics;
    private final SyncState syncState;

    @Inject
    public SyncPreferences(PreferencesEndPoint preferencesEndPoint,
                           AnalyticsBackup analyticsBackup,
                           SyncState syncState) {
        this.mPreferencesEndPoint = preferencesEndPoint;
        this.analytics = analyticsBackup;
        this.syncState = syncState;
    }

    /**
     * Returns 0 when no flags have been saved.
     */
    public int getBackupFlags() {
        return this.mPreferencesEndPoint.getIntPreference("backupFlags", 0);
    }

    public int getWaitingForWifiFlags() {
        return this.mPreferencesEndPoint.getIntPreference("waiting_for_wifi_flags", 0);
    }

    /**
     * True only while mm_backup_status holds 1, the value markMMBackupStarted writes; finished
     * (2), error (3) and reset (-1) all read false.
     */
    public boolean isMMBackupInProgress() {
        return 1 == this.mPreferencesEndPoint.getIntPreference("mm_backup_status");
    }

    public boolean isWaitingForWifi() {
        return this.mPreferencesEndPoint.getBooleanPreference("waiting_for_wifi");
    }

    /**
     * Writes the same backup_status key that the media finish and error methods update.
     */
    public void markBackupStarted() {
        this.mPreferencesEndPoint.saveIntPreference("backup_status", 1);
    }

    /**
     * The contacts methods pass 2 to the analytics event, the MM methods 1 and the media methods
     * 0.
     */
    public void markContactsBackupError(PreferenceManager preferenceManager, Map<String, String> backupEventLabel) {
        this.analytics.sendBackupCompletedEventIfNeeded("Failed", 2, backupEventLabel);
        preferenceManager.saveContactsBackupStatus("contacts_backup_status", 3);
    }

    public void markContactsBackupFinished(PreferenceManager preferenceManager, Map<String, String> backupEventLabel) {
        this.analytics.sendBackupCompletedEventIfNeeded("Successful", 2, backupEventLabel);
        preferenceManager.saveContactsBackupStatus("contacts_backup_status", 2);
    }

    public void markContactsBackupStarted(PreferenceManager preferenceManager) {
        preferenceManager.saveContactsBackupStatus("contacts_backup_status", 1);
    }

    public void markMMBackupError(Map<String, String> backupEventLabel) {
        this.analytics.sendBackupCompletedEventIfNeeded("Failed", 1, backupEventLabel);
        this.mPreferencesEndPoint.saveIntPreference("mm_backup_status", 3);
    }

    public void markMMBackupFinished(Map<String, String> backupEventLabel) {
        this.analytics.sendBackupCompletedEventIfNeeded("Successful", 1, backupEventLabel);
        this.mPreferencesEndPoint.saveIntPreference("mm_backup_status", 2);
    }

    public void markMMBackupStarted() {
        this.mPreferencesEndPoint.saveIntPreference("mm_backup_status", 1);
    }

    /**
     * The outcome sent is "Cancelled" when SyncState reports a user cancellation and "Failed"
     * otherwise; the stored status is 3 either way.
     */
    public void markMediaBackupError(Map<String, String> backupEventLabel) {
        String backupStatus;
        if (this.syncState.isCancelledByUser()) {
            backupStatus = "Cancelled";
        } else {
            backupStatus = "Failed";
        }
        this.analytics.sendBackupCompletedEventIfNeeded(backupStatus, 0, backupEventLabel);
        this.mPreferencesEndPoint.saveIntPreference("backup_status", 3);
    }

    /**
     * Unlike the other finish and error methods, this one stores the status before sending the
     * analytics event.
     */
    public void markMediaBackupFinished(Map<String, String> backupEventLabel) {
        this.mPreferencesEndPoint.saveIntPreference("backup_status", 2);
        this.analytics.sendBackupCompletedEventIfNeeded("Successful", 0, backupEventLabel);
    }

    public void markUpdateCheckStatus() {
        this.mPreferencesEndPoint.saveIntPreference("update_check_status", 1);
    }

    public void markUpdateCheckStatusError() {
        this.mPreferencesEndPoint.saveIntPreference("update_check_status", 3);
    }

    public void markWaitingForWifi(boolean waitingForWifi) {
        this.mPreferencesEndPoint.saveBooleanPreference("waiting_for_wifi", waitingForWifi);
    }

    /**
     * Resets only the MM and media statuses; contacts status is reset separately through
     * resetContactBackupStatus.
     */
    public void resetBackupsStatus() {
        this.mPreferencesEndPoint.saveIntPreference("mm_backup_status", -1);
        this.mPreferencesEndPoint.saveIntPreference("backup_status", -1);
    }

    public void resetContactBackupStatus(PreferenceManager preferenceManager) {
        preferenceManager.saveContactsBackupStatus("contacts_backup_status", -1);
    }

    public void saveBackupFlags(int backupFlags) {
        this.mPreferencesEndPoint.saveIntPreference("backupFlags", backupFlags);
    }

    /**
     * Shares the waiting_for_wifi_flags key with getWaitingForWifiFlags, while markWaitingForWifi
     * stores the separate waiting_for_wifi boolean.
     */
    public void setWaitingForWifiFlags(int backupFlags) {
        this.mPreferencesEndPoint.saveIntPreference("waiting_for_wifi_flags", backupFlags);
    }
}
