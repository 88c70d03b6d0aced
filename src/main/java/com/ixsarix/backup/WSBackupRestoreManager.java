package com.ixsarix.backup;

import android.content.Context;

import com.ixsarix.activities.BackupListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the backup of one kind of the device's data at a time per kind (BaseBackup: count the new
 * items, then send them). Contacts and call log have their engine here; a kind without one
 * (SMS: SMSBackup is not built) is not backed up.
 */
public final class WSBackupRestoreManager {

    private static WSBackupRestoreManager instance;

    private final Context context;
    private final Map<DataTypes, BaseBackup> backups = new HashMap<DataTypes, BaseBackup>();
    private BackupListener listener;

    private WSBackupRestoreManager(Context context) {
        this.context = context;
    }

    /** The single instance; a non-null listener is told of the backups' state and progress. */
    public static synchronized WSBackupRestoreManager getInstance(Context context, BackupListener listener) {
        if (instance == null) {
            instance = new WSBackupRestoreManager(context.getApplicationContext());
        }
        if (listener != null) {
            instance.listener = listener;
            for (BaseBackup backup : instance.backups.values()) {
                backup.setListener(listener);
            }
        }
        return instance;
    }

    /** True while a backup of any kind sends data. */
    public static boolean isRunning() {
        return BaseBackup.isBackupRunning();
    }

    /** The backup of the kind, null for a kind without an engine. */
    public synchronized BaseBackup getBackup(DataTypes type) {
        BaseBackup backup = backups.get(type);
        if (backup == null) {
            switch (type) {
                case CONTACTS:
                    backup = new ContactsBackup(context, listener);
                    break;
                case CALL_LOGS:
                    backup = new CallsBackup(context, listener);
                    break;
                default:
                    return null;
            }
            backups.put(type, backup);
        }
        return backup;
    }

    /**
     * Backs up the kind: counts its new items, then sends them; on the calling thread when
     * executeSynchronously, else on a thread of its own. Returns false when the kind has no engine
     * or its backup already runs.
     */
    public boolean backup(DataTypes type, final boolean executeSynchronously) {
        final BaseBackup backup = getBackup(type);
        if (backup == null || backup.isInProgress()) {
            return false;
        }
        Runnable run = new Runnable() {
            @Override
            public void run() {
                backup.countNewItems();
                if (!backup.isCancelled()) {
                    backup.backup(executeSynchronously);
                }
            }
        };
        if (executeSynchronously) {
            run.run();
        } else {
            new Thread(run, "backup_" + type).start();
        }
        return true;
    }

    /** Creates the backup of each kind with an engine; true when there is at least one. */
    public synchronized boolean initialize() {
        boolean any = false;
        for (DataTypes type : new DataTypes[]{DataTypes.CONTACTS, DataTypes.CALL_LOGS}) {
            any |= getBackup(type) != null;
        }
        return any;
    }

    /** Starts the backup of the kind in the background (the backup screen's action). */
    public boolean startBackup(DataTypes type) {
        return backup(type, false);
    }

    public boolean isRunning(DataTypes type) {
        BaseBackup backup = getBackup(type);
        return backup != null && backup.isInProgress();
    }

    public void cancel(DataTypes type) {
        BaseBackup backup = getBackup(type);
        if (backup != null) {
            backup.cancel();
        }
    }

    /** A backup that does not run starts over from idle (its status shows the last backup). */
    public void refresh(DataTypes type) {
        BaseBackup backup = getBackup(type);
        if (backup != null && !backup.isInProgress()) {
            backup.init();
        }
    }

    /** Forgets which items of the kind were backed up: the next backup sends them all. */
    public void deleteIndex(DataTypes type) {
        BaseBackup backup = getBackup(type);
        if (backup != null && !backup.isInProgress()) {
            backup.resetHashes();
            backup.init();
        }
    }

    /** The backup's status text; "" for a kind without an engine. */
    public String getStatusText(DataTypes type) {
        BaseBackup backup = getBackup(type);
        return backup != null ? backup.getStatusText() : "";
    }

    /** Cancels every running backup. */
    public static void cancelAll() {
        WSBackupRestoreManager manager;
        synchronized (WSBackupRestoreManager.class) {
            manager = instance;
        }
        if (manager == null) {
            return;
        }
        synchronized (manager) {
            for (BaseBackup backup : manager.backups.values()) {
                if (backup.isInProgress()) {
                    backup.cancel();
                }
            }
        }
    }
}
