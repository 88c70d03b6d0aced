package com.zenrivio.verizon.web;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.log.Logger;
import com.zenrivio.verizon.license.AccountSyncManager;

/**
 * Runs carrier account info syncs in the background, one at a time; reports whether one is in
 * progress so a second one is not started meanwhile. One syncer can run many syncs.
 */
public class AccountInfoSyncer {

    private static final String TAG = AccountInfoSyncer.class.getSimpleName();

    private volatile boolean syncInProgress;
    private AccountSyncManager syncManager;

    public boolean isSyncInProgress() {
        return syncInProgress;
    }

    public void startSync(AccountSyncManager syncManager) {
        this.syncManager = syncManager;
        syncInProgress = true;
    }

    /** Runs the sync of the given AccountSyncManager (else the one given to startSync). */
    public void execute(Object... params) {
        final AccountSyncManager manager = params != null && params.length > 0 && params[0] instanceof AccountSyncManager
                ? (AccountSyncManager) params[0] : syncManager;
        syncInProgress = true;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean synced = manager != null && manager.sync();
                    Logger.d(TAG, "Account info synced: " + synced);
                } finally {
                    syncInProgress = false;
                }
            }
        });
    }
}
