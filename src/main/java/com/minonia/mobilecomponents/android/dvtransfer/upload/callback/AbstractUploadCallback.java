/*
 * Gives upload callbacks a base that ties cancellation to a BackgroundTask. The task arrives
 * through init and is kept in mTask. cancel forwards to that task and isCancelled reads its state,
 * so both depend on init having been called first. Every other hook only logs a warning or debug
 * line and does nothing else. Subclasses override the hooks they need.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.callback;

import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;

public abstract class AbstractUploadCallback<T> implements UploadCallback<T> {
    private static final String LOG_TAG = "AbstractUploadCallback";
    /**
     * Stays null until init runs, and init may replace it later; cancellation always targets the
     * most recently stored task.
     */
    private BackgroundTask<T> mTask;
    protected final Log mLog;

    public AbstractUploadCallback(Log log) {
        this.mLog = log;
    }

    @Override
    public void cancel() {
        this.mLog.d(LOG_TAG, "cancel()", new Object[0]);
        // The task is read into a local once, so the null check and the call that follows both act
        // on the same reference.
        BackgroundTask<T> task = this.mTask;
        if (task != null) {
            task.cancelTask();
        }
    }

    @Override
    public void init(BackgroundTask backgroundTask) {
        this.mLog.d(LOG_TAG, "taskCancel()", new Object[0]);
        this.mTask = backgroundTask;
    }

    @Override
    public boolean isCancelled() {
        boolean z;
        BackgroundTask<T> task = this.mTask;
        // With no task stored the result is false; for example, a call made before init logs false
        // and returns false.
        if (task == null || !task.isCancelled()) {
            z = false;
        }
        else {
            z = true;
        }
        this.mLog.d(LOG_TAG, "isCancelled(): %b", Boolean.valueOf(z));
        return z;
    }

    /**
     * This hook and the ones below ignore their arguments and only log a warning, so a subclass
     * that relies on any of them must override it.
     */
    public void onCancelAll(boolean isBackupAborted) {
        Log log = this.mLog;
        String backupAborted = LOG_TAG;
        log.w(backupAborted, "onCancelAll(): stub", new Object[0]);
    }

    public void onDuplicate(boolean isBackupAborted, FolderItem uploadFile) {
        Log log = this.mLog;
        String backupAborted = LOG_TAG;
        log.w(backupAborted, "onDuplicate(): stub", new Object[0]);
    }

    /**
     * Returns false for every exception without examining it.
     */
    @Override
    public boolean onError(Exception error) {
        this.mLog.d(LOG_TAG, "onError()", new Object[0]);
        return false;
    }

    public void onFinished(long ecc, int successful) {
        Log log = this.mLog;
        String ecc2 = LOG_TAG;
        log.w(ecc2, "onFinished(): stub", new Object[0]);
    }

    @Override
    public void onHttpRequestAbort() {
        Log log = this.mLog;
        String httpRequestAbort = LOG_TAG;
        log.w(httpRequestAbort, "onHttpRequestAbort(): stub", new Object[0]);
    }

    public void onIndexDuplicate(String fileProvider, Object file) {
        Log log = this.mLog;
        String fileProviderEnabled = LOG_TAG;
        log.w(fileProviderEnabled, "onIndexDuplicate(): stub", new Object[0]);
    }

    public void onItemsChanged() {
        Log log = this.mLog;
        String formattedFilesize = LOG_TAG;
        log.w(formattedFilesize, "onItemsChanged(): stub", new Object[0]);
    }

    /**
     * All six counters are ignored here.
     */
    public void onProgressChange(long l, long l2, long l3, long l4, int uploadUri, int uploadFileUri) {
        Log log = this.mLog;
        String logTag = LOG_TAG;
        log.w(logTag, "onProgressChange(): stub", new Object[0]);
    }

    public void onStartUploading(FolderItem uploadFile) {
        Log log = this.mLog;
        String logTag = LOG_TAG;
        log.w(logTag, "onStartUploading(): stub", new Object[0]);
    }
}
