/*
 * Runs one file download on a background task and reports either a Path or a DvtException to a
 * callback, retrying failed attempts. download() builds and starts a single anonymous Task. That
 * task's doInBackground loops over the controller's download call, sending HttpException and most
 * DvtException codes through handleException, which counts consecutive failures on the controller
 * and stops at its maximum, while a set of fixed codes ends the download at once. A pause can come
 * from the controller or from a nonzero DownloadQueue pause reason; the loop waits out such a
 * pause before each attempt, and failures while paused do not count. cancel(), download(),
 * pause(), resume() and onCancel all lock on the inherited pauseLock, and pause()/resume() also
 * collect the idle time used by the timing getters.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.transport;

import androidx.annotation.NonNull;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;
import com.minonia.mobilecomponents.android.dvtransfer.model.gui.description.dto.query.ItemQueryDto;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileTask;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController;

import java.io.File;

import javax.inject.Inject;

import retrofit2.HttpException;

public class DownloadFileTask extends FileTask<Path> {

    private static final String LOG_TAG = "transport.DownloadFileTask";

    /**
     * Number of one-second sleeps allowed after an unexpected DvtException, so that a pause
     * arriving just after the failure is seen before the failure is counted.
     */
    public static final long PAUSE_TOLERANCE_SECS = 10L;

    private final com.minonia.mockable.java.lang.ThreadUtils threadUtils;
    private final CoroutineContextProvider contextPool;
    private final DvtFileDownloadController dvtFileDownloadController;
    private final DownloadQueue mDownloadQueue;

    /**
     * Clock time of the latest pause() in milliseconds; it stays 0 until the first pause, and
     * resume() uses that to skip adding idle time.
     */
    private long mIdleSessionStartTime;
    private long mFileSize;

    @Inject
    public DownloadFileTask(DvtFileDownloadController dvtFileDownloadController,
                            Log log,
                            CoroutineContextProvider contextPool,
                            com.minonia.mockable.java.lang.ThreadUtils threadUtils,
                            DownloadQueue downloadQueue) {
        super(log);

        this.contextPool = contextPool;
        this.threadUtils = threadUtils;
        this.dvtFileDownloadController = dvtFileDownloadController;
        this.mDownloadQueue = downloadQueue;
        this.dvtFileDownloadController.reuse(true);
    }

    public void setFileSize(final long size) {
        mFileSize = size;
    }

    /**
     * Stops both the background task, if one was started, and the controller's transfer; holding
     * pauseLock keeps this from interleaving with download(), pause() or resume().
     */
    @Override
    public void cancel() {
        log.d(LOG_TAG,"cancel()");
        synchronized (pauseLock) {
            if (backgroundTask != null) {
                backgroundTask.cancelTask();
            }
            dvtFileDownloadController.cancelDownload();
        }
    }

    /**
     * Only the first call on an instance starts work: backgroundTask is not cleared here, so later
     * calls just log an error, though the callback field is still overwritten first.
     */
    public void download(final ItemQueryDto itemQueryDto, final Callback<Path> callback, TransferStatus rfmTransferStatus) {

        log.d(LOG_TAG,"> download()");
        this.callback = callback;

        synchronized (pauseLock) {

            if (backgroundTask == null) {
                backgroundTask = getDownloadTask(itemQueryDto, callback, rfmTransferStatus);
                backgroundTask.execute();
            } else {
                log.e(LOG_TAG,"\tbackgroundTask != null");
            }
        }

        log.d(LOG_TAG,"< download()");
    }

    /**
     * All timing in this class (pause, resume, getRealTransferTime) reads the clock through this
     * method.
     */
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Builds the task without starting it; download() is what calls execute.
     */
    @NonNull
    public Task getDownloadTask(final ItemQueryDto itemQueryDto, final Callback<Path> callback, TransferStatus rfmTransferStatus) {

        return new Task(contextPool) {

            private static final String LOG_TAG = DownloadFileTask.LOG_TAG + ".backgroundTask";

            // Error code carried into the final DvtException; it starts empty and is set by
            // handleException or by the fixed-code branch below.
            private String mCode = "";

            @Override
            public Path doInBackground() {

                onPreExecute();
                transferStatus = rfmTransferStatus;
                log.d(LOG_TAG, "> doInBackground()");

                boolean retry = true;
                // A one-element array lets the controller hand back the output file, so a partial
                // file can be deleted once the loop gives up.
                final File[] outputFile = new File[1];

                // waitIfPaused ends the loop on cancel and waits out a pause before every attempt,
                // including the first.
                while (retry && waitIfPaused()) {
                    try {

                        final Path result = dvtFileDownloadController.download(false, transferStatus, itemQueryDto, callback, outputFile);

                        log.d(LOG_TAG, "< doInBackground(): %s", result);
                        return result;

                    } catch (HttpException e) {

                        log.d(LOG_TAG, "HttpException");

                        retry = handleException(e);
                        if (!retry && !isCancelled()) { //if it was cancelled, we do not want to show the UI
                            dvtException = new DvtException(mCode, e.getMessage(), e);
                        }
                    } catch (DvtException exception) {
                        log.d(LOG_TAG, "DvtException code: %s", exception.getCode());

                        final boolean isDownloadToLocalStorageFailedDueToLackOfStorageSpace = "err_no_space_on_device".equals(exception.getCode());
                        final boolean isTranscodedFileWasNotFound = "err_file_not_found_transcoded".equals(exception.getCode());
                        final boolean isSharedFileWasNotFound = "err_share_not_found".equals(exception.getCode());
                        final boolean isCommunicationError = String.valueOf(403).equals(exception.getCode());
                        final boolean isAllFilesAccessMissing = "no_all_files_access".equals(exception.getCode());
                        // The five fixed codes, or an existing pause, skip the grace wait.
                        // Otherwise up to PAUSE_TOLERANCE_SECS one-second sleeps run and end early
                        // on cancel, pause or interruption, and a pause seen here makes
                        // handleException reset the failure count instead of adding one.
                        if ((!isDownloadToLocalStorageFailedDueToLackOfStorageSpace) && (!isTranscodedFileWasNotFound) && (!isSharedFileWasNotFound) && (!isCommunicationError) && (!isAllFilesAccessMissing)  && (!isDownloadQueueOrFileDownloadControllerPaused())) {
                            for (int i = 0; PAUSE_TOLERANCE_SECS > i; ++i) {

                                try {
                                    if (isCancelled()) {
                                        log.d(LOG_TAG, "Waiting for pause: Canceled, ignoring");
                                        break;
                                    }

                                    log.d(LOG_TAG, "Waiting for pause sec %d of %d", i + 1, PAUSE_TOLERANCE_SECS);

                                    threadUtils.sleep(1000);

                                    if (isDownloadQueueOrFileDownloadControllerPaused()) {
                                        log.d(LOG_TAG, "Got paused at sec %d of %d", i + 1, PAUSE_TOLERANCE_SECS);
                                        break;
                                    }

                                } catch (InterruptedException e) {
                                    log.e(LOG_TAG, "Exception in doInBackground()", e);
                                    break;
                                }
                            }
                        }

                        if (isCancelled()) {

                            log.d(LOG_TAG, "DvtException handling: Canceled, ignoring");
                            retry = false;
                        } else {

                            // "err_file_not_supported_by_android", no-space, share-not-found,
                            // "403" and no-all-files-access end the download at once with their
                            // own code. Every other code, transcoded-not-found included, goes to
                            // handleException, which also stops retrying for transcoded-not-found.
                            if (0 != exception.getCode().compareTo("err_file_not_supported_by_android") && !isDownloadToLocalStorageFailedDueToLackOfStorageSpace && !isSharedFileWasNotFound && !isCommunicationError && !isAllFilesAccessMissing) {

                                retry = handleException(exception);
                            } else {
                                mCode = exception.getCode();
                                retry = false;
                            }

                            // A stop without a cancel keeps the error for onPostExecute; the loop
                            // then exits because retry is false.
                            if (!retry) {
                                log.e(LOG_TAG, "mCode = %s", mCode);
                                dvtException = new DvtException(mCode, exception.getMessage(), exception);
                            }
                        }
                    }
                }
                // Reached after a cancel or once retrying stops; the partial output file, if the
                // controller set one, is removed before returning null.
                if (null != outputFile[0] && outputFile[0].exists()) {
                    log.d(LOG_TAG, "delete the partially downloaded file");
                    outputFile[0].delete();
                }
                log.d(LOG_TAG, "< doInBackground(): null, showing UI exception");
                return null;
            }

            @Override
            public void onPostExecute(Path result) {

                try {
                    // Resets the shared failure counter whatever the outcome, so the controller's
                    // next download starts counting from zero.
                    dvtFileDownloadController.setAttemptsFailed(0);

                    // An error wins over a result; when both are null, as after a cancel, no
                    // callback runs, and release() runs in finally even if a callback throws.
                    if (null != dvtException) {
                        log.d(LOG_TAG, "onPostExecute(): error");
                        callback.onError(dvtException);
                    } else if (result != null) {
                        log.d(LOG_TAG, "onPostExecute(): success");
                        callback.onSuccess(result);
                    }
                } finally {
                    release();
                }
            }

            private boolean isDownloadQueueOrFileDownloadControllerPaused() {
                // Any nonzero pause reason from the queue counts as paused, as does a paused
                // controller.
                final boolean isPaused = dvtFileDownloadController.isDownloadPaused() || mDownloadQueue.getPauseReason() != 0;
                log.d(LOG_TAG, "isDownloadQueueOrFileDownloadControllerPaused=%b", isPaused);
                return isPaused;
            }

            // Checks the pause state only once: after waitUntilNotifiedLocal returns, the failure
            // count is reset and the result is true unless a cancel came meanwhile, even if the
            // download is still paused.
            private boolean waitIfPaused() {
                boolean res;
                if (isCancelled()) {
                    res = false;
                    log.d(LOG_TAG, "waitIfPaused: Canceled, ignoring");
                } else {
                    if (isDownloadQueueOrFileDownloadControllerPaused()) {
                        log.d(LOG_TAG, "waitIfPaused(), waiting...");
                        dvtFileDownloadController.waitUntilNotifiedLocal();
                        dvtFileDownloadController.setAttemptsFailed(0);
                        res = !isCancelled();
                        //else retry
                    } else {
                        res = true;
                    }
                }
                log.d(LOG_TAG, "waitIfPaused(): %b", res);
                return res;
            }


            // Returns whether to try again; it also sets mCode, using the exception's code or
            // "err_httpcode" for non-DvtException failures.
            public boolean handleException(final Exception e) {

                log.d(LOG_TAG, "handleException(%s)", e.getMessage());

                final boolean isPaused = isDownloadQueueOrFileDownloadControllerPaused();
                // A failure while paused resets the count to 0 instead of adding one.
                dvtFileDownloadController.setAttemptsFailed(isPaused ? 0 : dvtFileDownloadController.getAttemptsFailed() + 1);

                final boolean isDvtException = e instanceof DvtException;
                boolean retry = true;

                if (isDvtException) {
                    mCode = ((DvtException) e).getCode();
                } else {
                    mCode = "err_httpcode";
                }

                // Example: with a maximum of 3 and a prior count of 2, an unpaused failure sets
                // the count to 3, and 3 >= 3 stops retrying.
                if (dvtFileDownloadController.getAttemptsFailed() >= dvtFileDownloadController.getMaxAttemptsFailed()) {
                    retry = false;
                    log.d(LOG_TAG, "\ttoo many consecutive attempts failed");
                } else if (isDvtException && "ERROR_LCL_FM_001".equals(((DvtException) e).getCode())) {

                    // Only this exact message, compared ignoring case, turns ERROR_LCL_FM_001 into
                    // "err_sdcard_unmounted" with no retry; the same code with another message is
                    // retried.
                    if ("Abnormal situation Code ERROR_LCL_FM_001/ Abnormal situation Code null/ MemoryCard unmount in process...".equalsIgnoreCase(e.getMessage())) {

                        mCode = "err_sdcard_unmounted";
                        retry = false;
                        log.e(LOG_TAG, "\tfalse");
                    }

                } else if (isDvtException && ((DvtException) e).getCode().equals("err_file_not_found_transcoded")) {
                    retry = false;
                    log.e(LOG_TAG, "\tfalse (not found)");
                }

                // A retry also waits out any pause first, and becomes false if a cancel arrives
                // during that wait.
                if (retry) {
                    retry = waitIfPaused();
                }
                return retry;
            }

            @Override
            public void onCancel() {
                log.d(LOG_TAG, "onCancelled()");

                // Stops the controller's transfer under the same lock as the outer cancel(), then
                // runs the base cancel handling.
                synchronized (pauseLock) {
                    dvtFileDownloadController.cancelDownload();
                }
                super.onCancel();
            }
        };
    }

    public long getFileSize() {
        return mFileSize;
    }

    /**
     * Idle time in whole seconds, truncated: 3,500 ms gives 3.
     */
    public long getIdleTime() {
        return idleTime / 1000;
    }

    public long getRealTransferTime() {
        // Example: now 70,000 ms, start 10,000 ms and idle 15,000 ms give 45 s; a negative result,
        // such as when the start time is not yet set, is clamped to 0.
        long transferTime = (getCurrentTimeMillis() - transferingStartingTime - idleTime)/ 1000;
        return 0 < transferTime ? transferTime : 0;
    }

    @Override
    public boolean isPaused() {
        return dvtFileDownloadController.isDownloadPaused();
    }

    @Override
    public void pause() {
        log.d(LOG_TAG,"pause()");
        synchronized (pauseLock) {
            dvtFileDownloadController.pauseDownload();

            mIdleSessionStartTime = getCurrentTimeMillis();
        }
    }

    @Override
    public void resume() {
        log.d(LOG_TAG,"resume()");
        synchronized (pauseLock) {
            // Example: a pause at 5,000 ms and a resume at 8,000 ms add 3,000 ms to idleTime.
            if (0 < mIdleSessionStartTime) {
                idleTime += (getCurrentTimeMillis() - mIdleSessionStartTime);
            }

            dvtFileDownloadController.resumeDownload();
        }
    }
}
