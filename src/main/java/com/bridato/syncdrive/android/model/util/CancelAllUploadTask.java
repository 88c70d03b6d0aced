/*
 * Background task that cancels all uploads: it marks the sync state as cancelled by the user, then
 * tells the digital-vault backup service to stop.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;

import javax.inject.Inject;

public class CancelAllUploadTask extends BackgroundTask<Boolean> {

    private final DigitalVaultBackUpService digitalVaultBackUpService;

    private final SyncState mSyncState;

    @Inject
    public CancelAllUploadTask(DigitalVaultBackUpService dvService, SyncState syncState, CoroutineContextProvider contextPool) {
        super(contextPool);
        digitalVaultBackUpService = dvService;
        mSyncState = syncState;
    }

    @Override
    public Boolean doInBackground() {
        // The flag is set before stopBackup, so it is already recorded when the stop happens. The
        // task always reports TRUE, because nothing here detects a failure.
        mSyncState.setCancelledByUser(true);
        digitalVaultBackUpService.stopBackup();
        return Boolean.TRUE;
    }
}
