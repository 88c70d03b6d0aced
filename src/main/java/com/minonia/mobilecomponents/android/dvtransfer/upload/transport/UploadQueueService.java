/*
 * A started, not bound, Android service that flags the shared UploadQueueState as running while it
 * lives. When the starting Intent asks for it, the service promotes itself to the foreground with
 * the backup upload notification from DvtConfigurable. Each start also saves the current minimum
 * and maximum chunk sizes and the upload thread count. A null Intent, which a sticky service
 * receives when the system restarts it, leads to a stop request and, if no upload is in progress,
 * a backup failure reported through the UploadManager. Flag changes happen under the
 * UploadQueueState lock so the two flags move together.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import android.content.Intent;
import android.os.IBinder;

import com.minonia.android.common.injection.InjectedService;
import com.minonia.android.common.service.ForegroundInfo;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;

import javax.inject.Inject;

/**
 * Service that keeps the upload queue state and, when required, runs in the foreground
 * while uploading. Threading is left to the UploadManager.
 */
public class UploadQueueService extends InjectedService {

    private static final String LOG_TAG = "UploadQueueService";

    /**
     * Boolean extra read in onStartCommand. If it is absent or false, the service is not promoted
     * to the foreground.
     */
    public static final String EXTRA_FOREGROUND_REQUIRED = "foreground_required";

    @Inject
    protected Log log;

    @Inject
    protected ServiceHelper serviceHelper;

    @Inject
    protected UploadQueueState uploadQueueState;

    @Inject
    protected DvtConfigurable dvtConfigurable;

    @Inject
    protected UploadManagerFactory uploadManagerFactory;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported
        return null;
    }

    @Override
    public void onDestroy() {
        log.d(LOG_TAG, "onDestroy");

        serviceHelper.stopService(UploadQueueService.class);
        // Clearing both flags under the lock keeps UploadQueueState from reporting a running or
        // foreground service after this instance is destroyed.
        synchronized (uploadQueueState.getStateLock()) {
            uploadQueueState.setRunning(false);
            uploadQueueState.setForegroundStarted(false);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log.d(LOG_TAG, "onStartCommand");
        log.d(LOG_TAG, "Saving MIN and MAX chunk size to preferences");
        dvtConfigurable.saveMinMaxChunkSizeAndThreadCount("min_chunk_size_kb", dvtConfigurable.getMinChunkSize());
        dvtConfigurable.saveMinMaxChunkSizeAndThreadCount("max_chunk_size_kb", dvtConfigurable.getMaxChunkSize());
        dvtConfigurable.saveMinMaxChunkSizeAndThreadCount("upload_thread_count", dvtConfigurable.getUploadThreadCount());
        // A null Intent counts as not requiring foreground, so a restart by the system never
        // promotes the service.
        boolean isForegroundRequired = intent != null && intent.getBooleanExtra(EXTRA_FOREGROUND_REQUIRED, false);
        log.d(LOG_TAG, "onStartCommand: nullIntent==%b, isForegroundRequired=%b, isForegroundStarted=%b",
                intent == null,
                isForegroundRequired,
                uploadQueueState.isForegroundStarted());
        synchronized (uploadQueueState.getStateLock()) {
            uploadQueueState.setRunning(true);
            // The check and the flag update share the lock, so another holder of the lock cannot
            // see foreground marked started before startForegroundCompatible has returned.
            if (isForegroundRequired && !uploadQueueState.isForegroundStarted()) {
                try {
                    log.d(LOG_TAG, "onStartCommand: Starting foreground because isForegroundRequired=%b, mIsForegroundStarted=%b",
                            Boolean.TRUE, uploadQueueState.isForegroundStarted());
                    ForegroundInfo notification = dvtConfigurable.getBackupUploadForegroundInfo();
                    serviceHelper.startForegroundCompatible(this, notification);
                    uploadQueueState.setForegroundStarted(true);
                } catch (Exception ex) {
                    log.e(LOG_TAG, "Exception at startForeground(UploadQueueService.class) - ", ex);
                }
            } else if(intent==null){
                serviceHelper.stopService(UploadQueueService.class);
            }
            if (intent == null) {
                log.d(LOG_TAG, "onStartCommand: intent==null");
                // The UploadManager is fetched from the factory each time rather than kept in a
                // field.
                UploadManager uploadManager = uploadManagerFactory.get();
                if(!uploadManager.isUploading()) {
                    log.d(LOG_TAG, "onStartCommand: intent==null, calling startBackup");
                    // Sends the fixed code 321 as a backup failure, and only when no upload is in
                    // progress.
                    uploadManager.notifyBackupFailure(321);
                }
            }
        }
        // START_STICKY asks Android to recreate the service after it is killed and then deliver a
        // null Intent, the case handled above.
        return START_STICKY;
    }
}
