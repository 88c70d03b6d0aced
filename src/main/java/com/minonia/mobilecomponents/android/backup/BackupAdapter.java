/*
 * Runs a local backup session on the sync thread when the sync framework calls onPerformSync with
 * the app's flag set, and lets the framework cancel it. onPerformSync gets a looper for the thread
 * through initialiseLooper, which also records it in syncLooper. The session then runs on that
 * looper until the looper quits. onSyncCanceled quits whatever looper is recorded, resetSyncLooper
 * clears the record when the sync ends, and looperLock guards syncLooper across the two threads.
 */
package com.minonia.mobilecomponents.android.backup;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Looper;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import javax.inject.Inject;

public class BackupAdapter extends AbstractThreadedSyncAdapter {
    private static final String LOG_TAG = "BackupAdapter";
    public static final String EXTRA_FLAG_SYNC_FROM_APP = "com.bridato.syncdrive.android.model.util.sync.extra.FLAG_SYNC_FROM_APP";
    public static final String EXTRA_FLAGS = "com.bridato.syncdrive.android.model.util.sync.extra.FLAGS";
    private final Log log;
    private final Object looperLock = new Object();
    private final LooperUtils looperUtils;
    private final LocalBackupSession.Factory localBackupSessionFactory;
    private Looper syncLooper;

    @Inject
    public BackupAdapter(Context context, Log log, LooperUtils looperUtils,
                         LocalBackupSession.Factory localBackupSessionFactory) {
        // The framework may initialise this adapter automatically, and parallel syncs are not
        // allowed, so only one onPerformSync runs at a time.
        super(context, true, false);
        this.log = log;
        this.looperUtils = looperUtils;
        this.localBackupSessionFactory = localBackupSessionFactory;
    }

    public Looper initialiseLooper() {
        Looper looper;
        synchronized (looperLock) {
            // Reuses a looper already prepared on this thread; otherwise it prepares one, so the
            // session's handler has a looper to bind to.
            if ((looper = looperUtils.myLooper()) == null) {
                looperUtils.prepare();
                looper = looperUtils.myLooper();
            }
            syncLooper = looper;
        }
        return looper;
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider,
                              SyncResult syncResult) {
        boolean appInitiatedSync = extras.getBoolean(EXTRA_FLAG_SYNC_FROM_APP);
        log.i(LOG_TAG, "onPerformSync, appInitiatedSync==%b", appInitiatedSync);
        // A missing extra reads as false, so syncs not started by the app return at once.
        if (!appInitiatedSync) {
            log.i(LOG_TAG, "sync not requested, not doing background content sync");
            return;
        }
        try {
            log.i(LOG_TAG, "backup session started: %d", System.currentTimeMillis());
            // always add the 0x40 flag to the requested flags
            int flags = extras.getInt(EXTRA_FLAGS) | 0x40;
            Looper looper = initialiseLooper();
            // start() enters the looper loop, so this call returns only after that loop ends.
            localBackupSessionFactory.create(looper, flags).start();
        } finally {
            log.i(LOG_TAG, "backup session finished: %d", System.currentTimeMillis());
            // Sits in finally so the record is cleared even when creation or start throws; a later
            // cancel then finds null and does nothing.
            resetSyncLooper(syncLooper);
        }
    }

    @Override
    public void onSyncCanceled() {
        log.i(LOG_TAG, "onSyncCanceled called");
        synchronized (looperLock) {
            Looper looper = syncLooper;
            if (looper != null) {
                looper.quit();
            }
        }
    }

    public void resetSyncLooper(Looper looper) {
        synchronized (looperLock) {
            if (syncLooper == looper) {
                syncLooper = null;
            }
        }
    }
}
