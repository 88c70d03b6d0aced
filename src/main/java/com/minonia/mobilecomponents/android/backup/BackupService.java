/*
 * Android service that hands the sync framework a BackupAdapter's binder, creating the adapter in
 * onCreate from an injected provider.
 */
package com.minonia.mobilecomponents.android.backup;

import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.minonia.android.common.injection.InjectedService;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Provider;

public class BackupService extends InjectedService {
    private static final String LOG_TAG = "BackupService";
    @Inject
    Log log;
    BackupAdapter syncAdapter;
    @Inject
    Provider<BackupAdapter> backupAdapterProvider;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // When onCreate made no adapter, binding yields no binder.
        if (syncAdapter == null) {
            return null;
        }
        log.d(LOG_TAG, "onBind ", intent);
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {
        superOnCreate();
        // If member injection has not set the provider, the service stays without an adapter and
        // onBind returns null.
        if (backupAdapterProvider == null) {
            return;
        }
        log.d(LOG_TAG, "onCreate");
        syncAdapter = backupAdapterProvider.get();
    }

    public void superOnCreate() {
        super.onCreate();
    }
}
