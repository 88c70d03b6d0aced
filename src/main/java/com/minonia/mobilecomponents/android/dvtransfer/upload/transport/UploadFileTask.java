/*
 * Runs one file upload in a background task, retrying through the remote file manager until it
 * returns a result, the task is cancelled or interrupted, an error ends the run early, or the
 * retry budget is used up. upload() starts the inner Task under pauseLock. pause() and resume()
 * drive the remote file manager and accumulate idle time, and resume() notifies the Task that is
 * blocked in wait() on its own monitor while paused. The first attempt sends the repository query,
 * and later attempts call the shorter uploadWithResume overload. Upload errors go to the error
 * handler, and those not ended early and not followed by a pause are offered to the callback.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileTask;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadErrorHandler;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadTaskResult;

import java.util.Collections;

public class UploadFileTask extends FileTask<UploadTaskResult> {
    private static final String LOG_TAG = "UploadFileTask";
    private final UploadErrorHandler uploadErrorHandler;
    private final UploadManager uploadManager;
    private final CoroutineContextProvider contextPool;
    private final DvtConfigurable dvtConfigurable;

    private DvtRemoteFileManager remoteFileManager;
    private final int failedUploadRetryCount;
    private long fileSize;

    /**
     * Used as the number of one-second sleeps in the I/O-error wait, so an err_io gets at most
     * about ten seconds to turn into a pause before it is reported.
     */
    protected static final long PAUSE_TOLERANCE_SECS = 10; // seconds to wait for a pause after an I/O error

    /**
     * Set by pause(); while it is still zero, resume() adds nothing to idleTime.
     */
    long idleSessionStartTime;

    /**
     * UploadFileTask parametrized constructor
     *
     * @param remoteFileManagerFactory -
     *            {@link DvtRemoteFileManagerImpl.Factory}
     * @param log -
     *            {@link Log}
     * @param contextPool -
     *            {@link CoroutineContextProvider}
     * @param uploadManager -
     *            {@link UploadManager}
     * @param dvtConfigurable -
     *            {@link DvtConfigurable}
     * @param uploadErrorHandler -
     *            {@link UploadErrorHandler}
     * @param failedUploadRetryCount -
     *            Integer
     */
    public UploadFileTask(final DvtRemoteFileManagerImpl.Factory remoteFileManagerFactory,
                          final Log log,
                          final CoroutineContextProvider contextPool,
                          final UploadManager uploadManager,
                          final DvtConfigurable dvtConfigurable,
                          final UploadErrorHandler uploadErrorHandler,
                          final int failedUploadRetryCount) {
        super(log);
        this.contextPool = contextPool;
        this.remoteFileManager = remoteFileManagerFactory.create(this);
        this.uploadManager = uploadManager;
        this.dvtConfigurable = dvtConfigurable;
        this.uploadErrorHandler = uploadErrorHandler;
        this.failedUploadRetryCount = failedUploadRetryCount;
    }

    /**
     * Task for running in background
     */
    private class Task extends FileTask<UploadTaskResult>.Task {

        private static final String LOG_TAG = "transport.UploadFileTask.BackgroundTask";
        private final FolderItem folderItem;
        private final ItemRepositoryQuery itemRepositoryQuery;
        private final TransferStatus transferStatus;

        Task(final FolderItem fi, final ItemRepositoryQuery mRepositoryQuery, final TransferStatus status) {
            super(contextPool);
            folderItem = fi;
            itemRepositoryQuery = mRepositoryQuery;
            transferStatus = status;
        }

        @Override
        public UploadTaskResult doInBackground() {
            onPreExecute();
            log.d(LOG_TAG, "> doInBackground[0x%h]()", this);

            // Publishes the status on the outer task so getStatus() returns the one this run works
            // on.
            UploadFileTask.this.transferStatus = transferStatus;

            UploadTaskResult fileTaskResult = null;

            boolean isFirst = true;

            // Counts down once per failed attempt, so a budget of 3 allows at most three attempts,
            // and a budget of 0 or less still allows one.
            int failedUploadRetriesSoFar = failedUploadRetryCount;

            while (true) {
                // While paused, the loop blocks here until resume() calls notify on this Task. The
                // counter is always above zero at this point, so an interrupt ends the loop
                // without triggering err_retries_exceeded.
                if (remoteFileManager.isPaused()) {
                    log.d(LOG_TAG, "waiting...");
                    try {
                        synchronized (this) {
                            wait();
                        }
                    } catch (InterruptedException exception) {
                        log.d(LOG_TAG, "...interrupted");
                        break;
                    }
                    log.d(LOG_TAG, "...resumed");
                }

                try {
                    // Only the first attempt passes the repository query; retries resume with just
                    // the item and status.
                    if (isFirst) {
                        isFirst = false;
                        fileTaskResult =
                                remoteFileManager.uploadWithResume(itemRepositoryQuery, folderItem, transferStatus);
                    } else {
                        fileTaskResult = remoteFileManager.uploadWithResume(folderItem, transferStatus);
                    }
                } catch (DvtException modelException) {
                    log.i(LOG_TAG, "ModelException: %s", modelException.getCode());
                    // The handler sees every DvtException before any of the early exits below.
                    uploadErrorHandler.handle(modelException, Collections.singletonList(folderItem));
                    // A cancelled queue ends the run with a null result and no stored exception,
                    // skipping both the callback and the retries-exceeded check.
                    if ("err_cancel_queue".equals(modelException.getCode())) {
                        log.d(LOG_TAG, "< doInBackground(): Got ERR_CANCEL_QUEUE, nulling exception");
                        dvtException = null;
                        return null;
                    }

                    // Quota exhaustion also returns null at once, but leaves dvtException as it
                    // was.
                    if ("err_user_quota_exceeded".equals(modelException.getCode())) {
                        final String sb =
                                "Quota exceeded while uploading ";
                        log.d(LOG_TAG, sb);
                        return null;
                    }

                    if (isCancelled()) {
                        log.d(LOG_TAG, "< doInBackground(): null, dvtException = null, cancelled");
                        dvtException = null;
                        return null;
                    }

                    // This exact message, in any letter case, is rewrapped as err_sdcard_unmounted
                    // with the original as cause. Because the code is no longer err_io, the pause
                    // wait below is skipped for it.
                    if ("Abnormal situation Code err_io/ null".equalsIgnoreCase(modelException.getMessage())) {
                        log.d(LOG_TAG,
                                "< doInBackground(): null, dvtException = SncException.ERR_SDCARD_UNMOUNTED");
                        modelException = new DvtException("err_sdcard_unmounted",
                                modelException.getMessage(), modelException);
                    }

                    // If the transfer is paused, we shouldn't trigger callback.onError and automatic pause of
                    // queue, thus skip the error handling
                    if (!isUploadQueueOrRemoteFileManagerPaused()) {
                        // An I/O error is held for up to PAUSE_TOLERANCE_SECS seconds, checking
                        // after each one-second sleep whether a pause has arrived. If one has, the
                        // error is not reported and control goes on to the retry checks.
                        if ("err_io".equals(modelException.getCode())) {
                            for (int i = 0; PAUSE_TOLERANCE_SECS > i; ++i) {
                                try {
                                    log.d(LOG_TAG, "Waiting for pause sec %d of %d", i + 1, PAUSE_TOLERANCE_SECS);
                                    Thread.sleep(1000);
                                    if (isUploadQueueOrRemoteFileManagerPaused()) {
                                        log.d(LOG_TAG, "Got paused at sec %d of %d", i + 1, PAUSE_TOLERANCE_SECS);
                                        break;
                                    }
                                } catch (InterruptedException e) { // NOSONAR
                                    log.e(LOG_TAG, "ERROR in doInBackground()", e);
                                    break;
                                }
                            }
                        }

                        // Re-check again, as user might pause even in the process of "Waiting for pause"
                        if (!isUploadQueueOrRemoteFileManagerPaused()) {
                            // If the callback does not handle the error, keep it as the task's exception
                            if ((callback != null) && !callback.onError(modelException)) {
                                log.e(LOG_TAG, "< doInBackground(): null, dvtException", modelException);
                                dvtException = modelException;
                                return null;
                            }

                            // If the callback handled the error, or there is no callback, and
                            // nothing is paused, the run ends with a null result and no stored
                            // exception. If a pause is now in effect, control falls through to the
                            // retry checks instead.
                            if (!isUploadQueueOrRemoteFileManagerPaused()) {
                                log.d(LOG_TAG, "< doInBackground(): null, dvtException = null");
                                dvtException = null;
                                return null;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any other exception is only logged and counts as one failed attempt in the
                    // checks below.
                    log.e(LOG_TAG, "Exception at", e);
                }

                // A non-null result ends the loop, whether it came on the first try or a retry.
                if (fileTaskResult != null) {
                    break;
                }
                if (isCancelled()) {
                    break;
                }

                // With a budget of 2, the first failure leaves 1 and loops again; the second
                // leaves 0 and stops, so two attempts are made.
                if (0 >= --failedUploadRetriesSoFar) {
                    break;
                }
            }
            log.d(LOG_TAG, "retries left: %d", failedUploadRetriesSoFar);

            if (fileTaskResult != null) {
                // Runs only after a successful upload.
                uploadManager.checkAfterCancelAllButtonAndFileTaskComplete();
            }

            // Cleared here so a loop ended by cancel or interrupt reports no error; only the check
            // below can set one.
            dvtException = null;

            // Reached only when the counter ran out without a result, for example a budget of 1
            // and one failed attempt. A backup failure is then reported and the pause reason is
            // reset to 0.
            if (0 >= failedUploadRetriesSoFar && null == fileTaskResult) {
                dvtException = new DvtException("err_retries_exceeded");
                uploadManager.notifyBackupFailure(311);
                uploadManager.setPauseReason(0);
            }

            if (dvtConfigurable.isInDebugModeToPrintLog()) {
                log.d(LOG_TAG, "result: %s", fileTaskResult);
            }
            return fileTaskResult;
        }

        /**
         * Whether the remote file manager is paused or the upload manager has a pause reason set.
         *
         * @return True/False
         */
        private boolean isUploadQueueOrRemoteFileManagerPaused() {
            // A pause reason of 0 means the upload manager is not paused, so either source alone
            // counts as paused.
            final boolean paused = remoteFileManager.isPaused() ||
                    (uploadManager.getPauseReason() != 0);
            log.d(LOG_TAG, "isUploadQueueOrRemoteFileManagerPaused=%b", paused);
            return paused;
        }
    }

    @Override
    public void cancel() {
        log.d(LOG_TAG, "cancel()");
        // Holding pauseLock keeps cancel from interleaving with pause, resume and upload. Clearing
        // backgroundTask lets a later upload() start a fresh Task.
        synchronized (pauseLock) {
            remoteFileManager.cancel();
            if (null != backgroundTask) {
                backgroundTask.cancelTask();
                backgroundTask = null;
            }
        }
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getIdleTime() {
        // Converts accumulated milliseconds to whole seconds by truncation, so 2500 ms gives 2.
        return idleTime / 1000L;
    }

    public long getRealTransferTime() {
        // Wall time since transferingStartingTime minus idle time, in whole seconds and never
        // negative. A transfer started 100000 ms ago with 40000 ms idle gives 60.
        final long ctm = System.currentTimeMillis();
        final long transferTime = (ctm - transferingStartingTime - (idleTime)) / 1000L;
        return 0L >= transferTime ? 0L : transferTime;
    }

    public TransferStatus getStatus() {
        return transferStatus;
    }

    @Override
    public boolean isPaused() {
        return remoteFileManager.isPaused();
    }

    @Override
    public void onHttpRequestAbort() {
        log.d(LOG_TAG, "> onHttpRequestAbort()");
        // Pauses the remote file manager only while a Task exists, then lets the base class handle
        // the abort.
        if (null != backgroundTask) {
            remoteFileManager.pause();
        }
        super.onHttpRequestAbort();
        log.d(LOG_TAG, "< onHttpRequestAbort()");
    }

    @Override
    public void pause() {
        log.d(LOG_TAG, "pause()");
        synchronized (pauseLock) {
            remoteFileManager.pause();
            // Marks the start of an idle session, which resume() will add to idleTime.
            idleSessionStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void resume() {
        log.d(LOG_TAG, "resume()");
        synchronized (pauseLock) {
            remoteFileManager.resume();

            // Adds the time since the last pause to idleTime; paused at 5000 ms and resumed at
            // 8000 ms adds 3000.
            if (0L < idleSessionStartTime) {
                long oldIdleTime = idleTime;
                long currentIdleTime = System.currentTimeMillis() - idleSessionStartTime;
                idleTime = currentIdleTime + oldIdleTime;
            }

            if (null != backgroundTask) {
                log.d(LOG_TAG, "\tnotify...");
                // notify() requires holding the Task's monitor, and it wakes the wait() in
                // doInBackground. Without a Task there is nothing to resume, so the task is
                // cancelled; the nested lock on pauseLock is reentrant.
                synchronized (backgroundTask) {
                    backgroundTask.notify();
                }
                log.d(LOG_TAG, "\t...notified");
            } else {
                log.e(LOG_TAG, "backgroundTask == null");
                cancel();
            }
        }
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Upload file
     *
     * @param folderItem -
     *            {@link FolderItem}
     * @param itemRepositoryQuery -
     *            {@link ItemRepositoryQuery}
     * @param callback -
     *            {@link Callback}
     * @param status -
     *            {@link TransferStatus}
     */
    public void upload(final FolderItem folderItem,
                       final ItemRepositoryQuery itemRepositoryQuery,
                       final Callback<UploadTaskResult> callback,
                       final TransferStatus status) {
        log.d(LOG_TAG, "> upload()");
        synchronized (pauseLock) {
            // The callback is replaced even when a Task already exists. Only the first call starts
            // a Task for this instance, until cancel() clears it.
            this.callback = callback;
            if (backgroundTask == null) {
                backgroundTask = new Task(folderItem, itemRepositoryQuery, status);
                backgroundTask.execute();
            } else {
                log.e(LOG_TAG, "\tuploadTask != null");
            }
        }
        log.d(LOG_TAG, "< upload()");
    }
}
