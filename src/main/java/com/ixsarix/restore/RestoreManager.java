package com.ixsarix.restore;

import android.content.Context;

import com.ixsarix.activities.BackupListener;
import com.ixsarix.backup.DataTypes;
import com.ixsarix.commands.RestoreCommand;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the restores of the device's SMS and contacts, one per data type, each on its own thread,
 * and answers the restore screen about their state. A restore asks the server first for the item
 * counts, then downloads and writes the items (BaseRestore.restoreData).
 */
public final class RestoreManager {

    private static RestoreManager instance;

    private final Context context;
    private final Map<DataTypes, BaseRestore> restores = new HashMap<DataTypes, BaseRestore>();
    private BackupListener listener;

    private RestoreManager(Context context) {
        this.context = context;
    }

    /** The single instance; a non-null listener is told of the restores' state and progress. */
    public static synchronized RestoreManager getInstance(Context context, BackupListener listener) {
        if (instance == null) {
            instance = new RestoreManager(context.getApplicationContext());
        }
        if (listener != null) {
            instance.listener = listener;
            for (BaseRestore restore : instance.restores.values()) {
                restore.setListener(listener);
            }
        }
        return instance;
    }

    /** Creates the restore of each data type. */
    public synchronized void initialize() {
        getRestore(DataTypes.SMS);
        getRestore(DataTypes.CONTACTS);
    }

    /** The restore of the type (SMS or contacts), null for other types. */
    public synchronized BaseRestore getRestore(DataTypes type) {
        BaseRestore restore = restores.get(type);
        if (restore == null) {
            if (type == DataTypes.SMS) {
                restore = new SmsRestore(context, listener);
            } else if (type == DataTypes.CONTACTS || type == DataTypes.CONTACTS2) {
                restore = new ContactsRestore(context, listener);
            } else {
                return null;
            }
            restores.put(type, restore);
        }
        return restore;
    }

    /**
     * Restores the type chosen by the user; for contacts accountName/accountType name the account
     * they are written to (null: the device's own contacts).
     */
    public void startRestore(DataTypes type, String accountName, String accountType) {
        runRestore(type, null, accountName, accountType);
    }

    /** Restores the type at the server's request: the command carries the counts. */
    public void startRestore(DataTypes type, RestoreCommand command) {
        runRestore(type, command, null, null);
    }

    private void runRestore(final DataTypes type, final RestoreCommand command, final String accountName,
            final String accountType) {
        final BaseRestore restore = getRestore(type);
        if (restore == null || restore.isActive()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                restore.reset();
                // The counts first, then the items.
                boolean stats = false;
                if (command != null) {
                    try {
                        restore.applyStats(command);
                        stats = true;
                    } catch (RuntimeException e) {
                        // counts missing from the command: asked from the server below
                    }
                }
                if (!stats) {
                    stats = restore.fetchStats();
                }
                if (stats) {
                    restore.restoreData(accountName, accountType);
                }
            }
        }, "restore_" + type).start();
    }

    public void cancel(DataTypes type) {
        BaseRestore restore = getRestore(type);
        if (restore != null && restore.isActive()) {
            restore.cancel();
        }
    }

    /** A restore that is not running goes back to idle. */
    public void refresh(DataTypes type) {
        BaseRestore restore = getRestore(type);
        if (restore != null && !restore.isActive()) {
            restore.reset();
        }
    }

    public boolean isRestoring(DataTypes type) {
        BaseRestore restore = getRestore(type);
        return restore != null && restore.isActive();
    }

    public String getStatusText(DataTypes type) {
        BaseRestore restore = getRestore(type);
        return restore != null ? restore.getStatusText() : "";
    }
}
