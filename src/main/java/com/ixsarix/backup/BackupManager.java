package com.ixsarix.backup;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.zenrivio.utils.PermissionUtils;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.dataStorage.WSFeatureConfig;

/**
 * Entry point of the backup of the device's contacts, call log and SMS. It holds whether a backup
 * is running (observed by the backup screens) and names the permissions the backup needs.
 */
public final class BackupManager {

    /** Contacts, call log and SMS are read for the backup. */
    private static final String[] REQUIRED_PERMISSIONS = {
            "android.permission.READ_CONTACTS",
            "android.permission.READ_CALL_LOG",
            "android.permission.READ_SMS"
    };

    private static BackupManager instance;

    /** The user allowed the current backup to run over mobile data (asked when no Wi-Fi is there). */
    private static volatile boolean useMobileData;

    private static volatile boolean syncing;

    private final Context context;
    private final MutableLiveData<Boolean> backupState = new MutableLiveData<Boolean>();

    private BackupManager(Context context) {
        this.context = context;
        // The initial backup (state 2) counts as running until it reports its end.
        backupState.postValue(DataStorage.getInstance(context).getBackupState() == 2);
    }

    /**
     * The single instance; a non-null listener is told of each change of the running state for
     * as long as the process lives.
     */
    public static synchronized BackupManager getInstance(Context context, Observer<Boolean> listener) {
        if (instance == null) {
            instance = new BackupManager(context.getApplicationContext());
        }
        if (listener != null) {
            instance.backupState.observeForever(listener);
        }
        return instance;
    }

    /** True while a backup runs. */
    public LiveData<Boolean> getBackupState() {
        return backupState;
    }

    /** Auto backup can run where the licence holds at least one kind of backup. */
    public static boolean isAutoBackupAvailable(Context context) {
        return WSFeatureConfig.EBackup_Contacts.isEnabled(context)
                || WSFeatureConfig.EBackup_CallLogs.isEnabled(context)
                || WSFeatureConfig.EBackup_Sms.isEnabled(context);
    }

    public static void setUseMobileData(boolean allowed) {
        useMobileData = allowed;
    }

    /** Re-reads whether a backup runs (a backup of any kind, or the initial backup). */
    public void refresh() {
        backupState.postValue(BaseBackup.isBackupRunning()
                || DataStorage.getInstance(context).getBackupState() == 2);
    }

    /** Set while a sent chunk waits for the server's answer. */
    public static void setSyncing(boolean isSyncing) {
        syncing = isSyncing;
    }

    /** True while a sent chunk waits for the server's answer. */
    public static boolean isSuspended() {
        return syncing;
    }

    /** True while a backup of contacts or call log sends data. */
    public static boolean isRunning() {
        return BaseBackup.isBackupRunning();
    }

    /** false stops the running backups (the media upload goes first). */
    public static void setRunning(boolean running) {
        if (!running) {
            WSBackupRestoreManager.cancelAll();
        }
    }

    public static String[] getRequiredPermissions(Context context) {
        return REQUIRED_PERMISSIONS.clone();
    }

    public static boolean hasRequiredPermissions(Context context) {
        return PermissionUtils.hasPermissions(context, getRequiredPermissions(context));
    }
}
