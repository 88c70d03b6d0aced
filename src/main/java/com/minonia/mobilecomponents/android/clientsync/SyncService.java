/*
 * Android service that hands the injected SyncAdapter's binder to whoever binds to it, and logs
 * its own creation and destruction.
 */
package com.minonia.mobilecomponents.android.clientsync;

import android.content.AbstractThreadedSyncAdapter;
import android.content.Intent;
import android.os.IBinder;

import com.minonia.android.common.injection.InjectedService;
import com.minonia.android.util.Log;

import javax.inject.Inject;

public class SyncService extends InjectedService {
    private static final String TAG = SyncService.class.getSimpleName();

    @Inject
    SyncAdapter mSyncAdapter;
    @Inject
    Log mLog;

    public SyncService() {
    }

    @Override
    public void onCreate() {
        // The base onCreate runs before the log check. If mLog is still null afterwards, the
        // message is skipped rather than failing.
        superOnCreate();

        if (mLog == null) {
            return;
        }

        mLog.i(TAG, "Service created");
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first; the null check again keeps a missing log from throwing.
        superOnDestroy();

        if (mLog == null) {
            return;
        }

        mLog.i(TAG, "Service destroyed");
    }

    @Override
    public IBinder onBind(Intent intent) {
        AbstractThreadedSyncAdapter syncAdapter = mSyncAdapter;
        // Without an injected adapter the bind returns null, so the caller gets no sync binder.
        if (syncAdapter == null) {
            return null;
        }

        return syncAdapter.getSyncAdapterBinder();
    }

    public void superOnCreate() {
        super.onCreate();
    }

    public void superOnDestroy() {
        super.onDestroy();
    }
}
