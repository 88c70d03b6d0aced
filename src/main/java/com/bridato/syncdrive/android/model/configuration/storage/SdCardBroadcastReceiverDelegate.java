/*
 * Turns SD card media broadcasts into transfer cleanup and user notifications. Eject and unmount
 * broadcasts are checked against the real storage state and gated so one removal is handled once.
 * They then lead either to closing streams and cancelling downloads, or to a notification naming
 * the interrupted transfer, while mounted broadcasts update a mounted flag and call a hook. The
 * static isSDCardMounted and SDCardOnReceiveAllowEntry flags are shared by every instance, and the
 * gate reopens only in onMediaScannerFinished.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import android.content.Context;
import android.content.Intent;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.io.CloseAllStreams;
import com.minonia.mobilecomponents.android.storage.util.listeners.MediaScannerFinishedReceiver;
import com.minonia.mockable.android.content.IntentFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SdCardBroadcastReceiverDelegate implements Constants,
        MediaScannerFinishedReceiver.Listener {
    private static final String LOG_TAG = SdCardBroadcastReceiverDelegate.class.getSimpleName();
    /**
     * Gate for the removal path: the first removal that gets past the still-connected check clears
     * it, and only onMediaScannerFinished sets it back to true.
     */
    static boolean SDCardOnReceiveAllowEntry = true;
    /**
     * Starts true. A removal clears it, as does a mounted broadcast that finds external storage
     * not mounted; processMediaMounted and onMediaScannerFinished set it again.
     */
    static boolean isSDCardMounted = true;
    /**
     * Class-wide lock around the eject/unmount path, so only one thread at a time checks and
     * clears SDCardOnReceiveAllowEntry; the mounted branch in onReceive runs outside it.
     */
    private static final Object syncObject = new Object();

    private final Log log;

    private final SyncUtils syncUtils;
    protected final DataStorage dataStorage;
    private final Storage mStorage;
    private final PreferencesEndPoint preferencesEndPoint;
    protected final ApiConfigManager apiConfigManager;
    private final CloseAllStreams closeAllStreams;
    private final DownloadQueue downloadQueue;
    private final UploadManagerFactory uploadManagerFactory;
    private final NotificationManager notificationManager;
    private final IntentFactory intentFactory;

    @Inject
    public SdCardBroadcastReceiverDelegate(Log log, SyncUtils syncUtils, DataStorage dataStorage,
                                           Storage storage, PreferencesEndPoint preferencesEndPoint,
                                           ApiConfigManager apiConfigManager, CloseAllStreams closeAllStreams,
                                           DownloadQueue downloadQueue, UploadManagerFactory uploadManagerFactory,
                                           NotificationManager notificationManager, IntentFactory intentFactory) {
        this.log = log;
        this.syncUtils = syncUtils;
        this.dataStorage = dataStorage;
        this.mStorage = storage;
        this.preferencesEndPoint = preferencesEndPoint;
        this.apiConfigManager = apiConfigManager;
        this.closeAllStreams = closeAllStreams;
        this.downloadQueue = downloadQueue;
        this.uploadManagerFactory = uploadManagerFactory;
        this.notificationManager = notificationManager;
        this.intentFactory = intentFactory;
    }

    /**
     * Dispatches on the intent action: eject and unmount go to processMediaEjectOrUnmounted,
     * mounted goes to processMediaMounted, and any other action is only logged.
     */
    public void onReceive(final Context context, Intent intent) {
        log.d(LOG_TAG, "> onReceive");
        log.d(LOG_TAG, intent.getAction());
        log.d(LOG_TAG, intent.getDataString());
        log.d(LOG_TAG, "onReceive tuturek dataStorage.isAppAlive?: %b",
                dataStorage.isAppAlive);
        synchronized (syncObject) {
            if (Intent.ACTION_MEDIA_EJECT.equals(intent.getAction())
                    || Intent.ACTION_MEDIA_UNMOUNTED.equals(intent.getAction())) {
                this.processMediaEjectOrUnmounted(context);
            }
        }
        if (Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())) {
            this.processMediaMounted();
        }
        log.d(LOG_TAG, "< onReceive");
    }

    public void processMediaMounted() {
        // Fires onSdCardMounted only on a transition: the flag must say unmounted and read-write
        // detection must report "mounted". A second mounted broadcast finds the flag already true
        // and skips the hook.
        if (!isSDCardMounted && "mounted".equals(mStorage.getExternalStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS))) {
            isSDCardMounted = true;
            this.onSdCardMounted();
        } else {
            // If storage is still not mounted, record that, so the next mounted broadcast that
            // does see "mounted" counts as a transition.
            if (!"mounted".equals(mStorage.getExternalStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS))) {
                isSDCardMounted = false;
            }
        }
    }

    private void processMediaEjectOrUnmounted(Context context) {
        // An eject broadcast can arrive while the card is still readable; if read-only detection
        // still sees it, neither the flag nor the gate is changed.
        if (dataStorage.isExternalStorageConnected(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS)) {
            log.d(LOG_TAG, "tuturek SD card is in fact mounted - returning.");
            return;
        }
        // Cleared before the gate check, so even a blocked removal lets a later mounted broadcast
        // fire onSdCardMounted.
        isSDCardMounted = false;
        // A removal is handled only once until the media scanner has finished again.
        if (!SDCardOnReceiveAllowEntry) {
            log.d(LOG_TAG, "tuturek Entry not allowed, returning");
            return;
        }
        // Closing the gate here makes a second broadcast for the same removal, such as EJECT
        // followed by UNMOUNTED, return at the check above.
        SDCardOnReceiveAllowEntry = false;
        log.d(LOG_TAG, "media out");

        if (dataStorage.isAppAlive) {
            log.d(LOG_TAG, "onReceive app is alive - sending CANCEL_UPLOAD_ACTION intent");
        }

        // Snapshot of transfer state, taken once for the hook and the log;
        // prepareAndShowNotification reads these flags again itself.
        boolean downloadInProgress = preferencesEndPoint.getBooleanPreference("is_download_in_progress_key");
        boolean uploadInProgress = preferencesEndPoint.getBooleanPreference("is_upload_in_progress_key");
        boolean backupInProgress = syncUtils.isBackupInProgress();
        boolean isApplicationOpen = apiConfigManager.isApplicationForeground();
        boolean uploadFromExternalStorageRemoved = false;

        // The upload manager is asked only while the app is in the foreground; otherwise the value
        // stays false.
        if (isApplicationOpen) {
            uploadFromExternalStorageRemoved = uploadManagerFactory.get().checkDescIfExternalStorageRemoved();
        }

        log.d(LOG_TAG, "Upload in progress = %b, Download in progress = %b, Backup in " +
                        "progress = %b,App alive = %b, App in foreground = %b, Upload" +
                        " from ext storage = %b, Ext storage locked = %b",
                uploadInProgress,
                downloadInProgress,
                backupInProgress,
                dataStorage.isAppAlive,
                isApplicationOpen,
                uploadFromExternalStorageRemoved,
                dataStorage.isExternalStorageLocked());

        onSdCardRemoved(context, downloadInProgress, uploadInProgress, backupInProgress,
              uploadFromExternalStorageRemoved, isApplicationOpen );

        // Three outcomes. If the app is alive and storage is locked, all streams are closed and
        // every queued download is cancelled, and if phone storage is not mounted either,
        // onSdCardLockedAndUnavailable is called. If the app is not alive, it is marked alive and
        // a notification is shown. If the app is alive and storage is not locked, a notification
        // is shown.
        if (dataStorage.isAppAlive && dataStorage.isExternalStorageLocked()) {
            log.d(LOG_TAG, "onReceive isExternalStorageLocked true");
            closeAllStreams.closeStreams();
            downloadQueue.cancelAll();
            boolean mediaMounted =
                    "mounted".equals(mStorage.getPhoneStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS));
            if (!mediaMounted) {
                log.d(LOG_TAG, "onReceive Sd Card is locked and unavailable");
                onSdCardLockedAndUnavailable(context);
            }
        } else if (!dataStorage.isAppAlive) {
            log.d(LOG_TAG, "onReceive tuturek app is dead - notification action");
            // Set before notifying, so later broadcasts take the alive branches instead of this
            // one.
            dataStorage.isAppAlive = true;
            prepareAndShowNotification();
        }
        else if (dataStorage.isAppAlive && !dataStorage.isExternalStorageLocked()) {
            // An upload or backup in progress gets no notification when phone storage is supported
            // and reported mounted under read-only detection.
            if (uploadInProgress || backupInProgress) {
                boolean supportsPhoneStorage =
                        mStorage.supportsPhoneStorage(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
                String phoneStorageState =
                        mStorage.getPhoneStorageState(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
                if (supportsPhoneStorage && "mounted".equals(phoneStorageState)) {
                    return;
                }
            }
            prepareAndShowNotification();
        }
    }

    /**
     * Hook called with the snapshot before any stream is closed or notification shown; it does
     * nothing here.
     */
    public void onSdCardRemoved(Context context, boolean downloadInProgress, boolean uploadInProgress,
                         boolean backupInProgress, boolean uploadFromExternalStorageRemoved,
            boolean isApplicationOpen) {}

    public void onSdCardLockedAndUnavailable(Context context) {
    }

    public void onSdCardMounted() {
    }

    /**
     * Later checks overwrite earlier ones, so backup wins over download, and an upload without
     * backup also wins over download. Example: download and upload true with backup false gives
     * the upload name and type 6558737. Download and backup true gives type 6558041 with the
     * upload name. With no flag set the type stays 0 and nothing is posted.
     */
    public void prepareAndShowNotification() {
        String filename = null;
        int notificationType = 0;
        boolean backupInProgress = syncUtils.isBackupInProgress();

        boolean downloadInProgress = preferencesEndPoint.getBooleanPreference("is_download_in_progress_key");
        boolean uploadInProgress = preferencesEndPoint.getBooleanPreference("is_upload_in_progress_key");
        if (downloadInProgress) {
            filename = preferencesEndPoint.getStringPreference("download_in_progress_name_key");
            notificationType = 6559538;
        }
        if (backupInProgress) {
            filename = preferencesEndPoint.getStringPreference("upload_in_progress_name_key");
            notificationType = 6558041;
        }
        if (uploadInProgress && !backupInProgress) {
            filename = preferencesEndPoint.getStringPreference("upload_in_progress_name_key");
            notificationType = 6558737;
        }
        if (notificationType > 0) {
            log.d(LOG_TAG, "filename: %s", filename);
            notificationManager.notify(notificationType, new Object[]{filename});
        }
    }

    /**
     * Reports itself as listening unconditionally.
     */
    @Override public boolean isListening() {
        return true;
    }

    @Override
    public void onMediaScannerFinished(Context paramContext, Intent paramIntent) {
        log.d(LOG_TAG, "MEDIA_SCANNER_FINISHED");
        // Re-reads the mounted state with read-write detection and reopens the removal gate, so
        // the next eject or unmount is handled again.
        isSDCardMounted = dataStorage.isExternalStorageConnected(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
        SDCardOnReceiveAllowEntry = true;
        // When external storage is mounted but phone storage is not, public files are marked as
        // living on the external card; the opposite case leaves that setting untouched here.
        if ("mounted".equals(mStorage.getExternalStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS)) &&
                !"mounted".equals(mStorage.getPhoneStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS))) {
            dataStorage.setPublicFilesOnExternalSdCard(true);
        }
    }
}
