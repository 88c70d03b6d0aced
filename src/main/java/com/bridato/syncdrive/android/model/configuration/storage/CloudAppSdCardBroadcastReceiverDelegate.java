/*
 * Routes three SD-card events from the base receiver delegate to an injected SdCardListener,
 * adding app state that the event itself does not carry. Mount events gain the foreground flag
 * from apiConfigManager. Removal events gain the app-alive flag and the external-storage-lock
 * state from dataStorage.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.io.CloseAllStreams;
import com.minonia.mockable.android.content.IntentFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CloudAppSdCardBroadcastReceiverDelegate extends SdCardBroadcastReceiverDelegate {
    /**
     * Receives each event forwarded below. It is supplied once by injection and never replaced.
     */
    private final SdCardListener sdCardListener;

    @Inject
    public CloudAppSdCardBroadcastReceiverDelegate(Log log, SyncUtils syncUtils,
            DataStorage dataStorage, Storage mStorage,
            PreferencesEndPoint preferencesEndPoint, ApiConfigManager apiConfigManager,
            CloseAllStreams closeAllStreams, DownloadQueue downloadQueue,
            UploadManagerFactory uploadManagerFactory,
            NotificationManager notificationManager, IntentFactory intentFactory,
            SdCardListener sdCardListener) {
        super(log, syncUtils, dataStorage, mStorage, preferencesEndPoint, apiConfigManager,
                closeAllStreams, downloadQueue, uploadManagerFactory, notificationManager,
                intentFactory);
        this.sdCardListener = sdCardListener;
    }

    @Override
    public void onSdCardLockedAndUnavailable(Context context) {
        sdCardListener.onSdCardLockedAndUnavailable(context);
    }

    /**
     * Reads the foreground state at the moment of the mount event, not when the delegate was
     * built.
     */
    @Override
    public void onSdCardMounted() {
        sdCardListener.onSdCardMounted(apiConfigManager.isApplicationForeground());
    }

    /**
     * Arguments are passed in a different order from this method's parameters. The
     * write-in-progress flag goes before the show-notification flag, and the sync flag goes after
     * the long-running-download flag. Because all of them are booleans, a swap would still compile
     * and silently misreport. dataStorage.isAppAlive and the lock state are read fresh on every
     * call.
     */
    @Override
    public void onSdCardRemoved(Context context, boolean isToShowNotification,
            boolean isWriteOperationInProgress, boolean isAppInForeground,
            boolean isSyncInProgress, boolean isLongRunningDownloadInProgress) {
        sdCardListener.onSdCardRemoved(context, isWriteOperationInProgress, isToShowNotification,
                isAppInForeground, dataStorage.isAppAlive, isLongRunningDownloadInProgress,
                isSyncInProgress, dataStorage.isExternalStorageLocked());
    }
}
