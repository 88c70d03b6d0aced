/*
 * Base class for transfer tasks. It receives transport events and forwards each one to an optional
 * Callback. Its inner Task runs the background work, then reports success or error through that
 * callback and afterwards drops the task and callback references. Because release() clears the
 * shared callback field, any events that arrive after completion or cancellation are silently
 * ignored. Subclasses supply cancel, pause, resume and the paused state.
 */
package com.minonia.mobilecomponents.android.dvtransfer.transport;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.networkmanager.transport.interfaces.SigningInCallback;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;

public abstract class FileTask<T> implements TransportCallback {

    private static final String LOG_TAG = "FileTask";

    /**
     * A single listener type combines transport progress, GUI result and sign-in callbacks, so one
     * object receives every kind of event a task produces.
     */
    public interface Callback<T> extends TransportCallback, DvtGuiCallback<T>, SigningInCallback {

    }

    public BackgroundTask<T> backgroundTask;
    public Callback<T> callback;
    public long idleTime;
    protected final Log log;
    public final Object pauseLock = new Object();
    public TransferStatus transferStatus;
    public long transferingStartingTime;

    public abstract void cancel();

    @Override // com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback
    public void onChunkStep(TransportCallback.ChunkRef status) {
        // The field is copied to a local first, so the null check and the call see the same
        // reference even if release() clears the field in between.
        Callback<T> callback = this.callback;
        if (callback != null) {
            callback.onChunkStep(status);
        }
    }

    @Override // com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback
    public void onHttpRequestAbort() {
        log.d(LOG_TAG, "> onHttpRequestAbort()");
        Callback<T> callback = this.callback;
        // The task is cancelled and detached before the listener is told of the abort, so the
        // listener never observes a still-linked task.
        BackgroundTask<T> backgroundTask = this.backgroundTask;
        if (backgroundTask != null) {
            backgroundTask.cancelTask();
            log.w(LOG_TAG, "backgroundTask -> null");
            this.backgroundTask = null;
        }
        if (callback != null) {
            callback.onHttpRequestAbort();
        }
        log.d(LOG_TAG, "< onHttpRequestAbort()");
    }

    @Override // com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback
    public void onPartTransferred(int currentPart) {
        Callback<T> callback = this.callback;
        if (callback != null) {
            callback.onPartTransferred(currentPart);
        }
    }

    @Override // com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback
    public void onProgressChange(TransferStatus progress) {
        // The latest status is stored even with no listener attached, so it stays readable from
        // the field.
        transferStatus = progress;
        Callback<T> callback = this.callback;
        if (callback != null) {
            callback.onProgressChange(progress);
        }
    }

    public abstract void pause();

    public abstract boolean isPaused();

    public abstract void resume();

    /**
     * An inner class, so it reads and clears the outer task's callback and backgroundTask fields.
     */
    public abstract class Task extends BackgroundTask<T> {
        protected static final String LOG_TAG = "transport.FileTask.Task";
        public DvtException dvtException;

        public Task(CoroutineContextProvider contextPool) {
            super(contextPool);
        }

        @Override // com.minonia.android.tasks.BackgroundTask
        public void onCancel() {
            log.d(LOG_TAG, "> onCancel()");
            try {
                super.onCancel();
            } finally {
                // release() runs in finally, so the references are dropped even if the base cancel
                // logic throws.
                release();
            }
            log.d(LOG_TAG, "< onCancel()");
        }

        @Override // com.minonia.android.tasks.BackgroundTask
        public void onPostExecute(T result) {
            try {
                if (callback != null) {
                    // A null result is treated as failure, and dvtException, set by the subclass
                    // during the work, is the error passed on.
                    if (result != null) {
                        log.d(LOG_TAG, "onPostExecute(): success");
                        callback.onSuccess(result);
                    } else {
                        log.d(LOG_TAG, "onPostExecute(): error");
                        callback.onError(dvtException);
                    }
                    // A null chunk step is sent after either outcome, matching the one sent in
                    // onPreExecute.
                    callback.onChunkStep(null);
                }
            } catch (Exception e) {
                // Exceptions thrown by the listener are logged rather than propagated, so
                // release() below still runs.
                log.e(LOG_TAG, "onPostExecute(): %s", e);
            } finally {
                release();
            }
        }

        @Override // com.minonia.android.tasks.BackgroundTask
        public void onPreExecute() {
            // The start time is recorded before the work runs.
            transferingStartingTime = System.currentTimeMillis();
            log.d(LOG_TAG, "onPreExecute()");
            Callback<T> callback = FileTask.this.callback;
            if (callback != null) {
                callback.onChunkStep(null);
                // The listener is given this Task, linking it to the running work before execution
                // starts.
                FileTask.this.callback.init(this);
            }
        }

        /**
         * Nulls the outer fields. Later relay methods then find no callback and do nothing, and
         * onHttpRequestAbort finds no task to cancel.
         */
        public void release() {
            log.d("transport.FileTask.Task", "release()");
            backgroundTask = null;
            callback = null;
        }
    }

    public FileTask(Log log) {
        this.log = log;
    }
}
