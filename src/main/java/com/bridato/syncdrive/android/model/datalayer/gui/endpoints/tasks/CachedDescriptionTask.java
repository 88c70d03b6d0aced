/*
 * Runs description-list queries on a pool of low-priority daemon threads and reports each outcome
 * through the request's list callback and an optional done listener. loadDescriptionItems submits
 * a Callable built by newRequestCall and records the request with its Future in mRequests, so
 * cancelRequest can later find it and cancel it. Inside the Callable, a request equal to one
 * already in mActiveRequests waits on that set's monitor until the earlier one is removed, so
 * equal requests run one after another. Before items are fetched, getDescriptionItems may block on
 * this object's monitor while local sync data is stale, and the sync listener callbacks wake those
 * waiters.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListGuiCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.requestqueue.OnRequestDoneListener;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.bridato.syncdrive.android.model.workers.FileController;
import com.minonia.android.util.Log;
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class CachedDescriptionTask implements VaultSyncManager.OnVaultSyncListener {

    private static final String LOG_TAG = "CachedDescriptionTask";
    /**
     * Milliseconds that getDescriptionItems waits for a sync notification before it fetches items
     * anyway.
     */
    private static final int WAIT_TIMEOUT = 5000;
    private final VaultSyncManager mVaultSyncManager;
	private final FileController mFileWorker;
    private final Log mLog;
    /**
     * Submitted requests paired with their futures; loadDescriptionItems and cancelRequest lock on
     * the list itself while changing it.
     */
    protected final ArrayList<RequestParams> mRequests;
    /**
     * Requests whose call() is currently past the duplicate check; it also serves as the monitor
     * that duplicate requests wait on, so membership depends on ModelRequest equality.
     */
    protected final Set<RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto>> mActiveRequests =
            new HashSet<>();
    /**
     * Counts call() invocations that have started and not finished, including ones still waiting
     * behind a duplicate.
     */
    final AtomicInteger mCurrentRunningTasks = new AtomicInteger(0);
    OnRequestDoneListener<DescriptionContainer<DescriptionItem>, ListQueryDto> mOnRequestDoneListener;
    /**
     * Number of threads currently inside the timed wait in getDescriptionItems.
     */
    private final AtomicInteger mWaitingTaskCount = new AtomicInteger(0);
    /**
     * A cached pool creates threads on demand, so no request waits for a free thread; only equal
     * requests are made to run in turn, through mActiveRequests.
     */
    ExecutorService mExecutor =  Executors.newCachedThreadPool(new ImageThreadFactory());    

    public static class ImageThreadFactory implements ThreadFactory {
        private ImageThreadFactory() {}

        @Override
        @ExcludeNotGeneratedFromCodeCoverage
        public Thread newThread(@NonNull Runnable r) {
            Thread thread = new Thread(r);
            // Daemon threads do not keep the process alive, and minimum priority keeps these
            // background fetches from competing with foreground work.
            thread.setDaemon(true);
            thread.setName("CDT");
            thread.setPriority(Thread.MIN_PRIORITY);
            return thread;
        }
    }
    
    public static class RequestParams {
        RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> mModelRequest;
        Future<RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto>> mFuture;
        
        public RequestParams(RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> m, 
                       Future<RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto>> f) {
            mModelRequest = m;
            mFuture = f;
        }
        
        @Override
        public boolean equals(Object o) {
            if (o instanceof RequestParams) {
                // Equality looks only at the wrapped model request, not at the Future.
                return  mModelRequest.equals(((RequestParams)o).mModelRequest);
            }
            return false;
        }
    }
    
    @Inject
    public CachedDescriptionTask(FileController fileWorker, VaultSyncManager vaultSyncManager,Log log) {
        mFileWorker = fileWorker;
        mLog = log;
        mVaultSyncManager = vaultSyncManager;
        // Registering here lets onSyncFailed and onSyncSucceed wake threads blocked in
        // getDescriptionItems.
        mVaultSyncManager.addOnVaultSyncedListener(this);
        mRequests = new ArrayList<>();
    }

    /**
     * Scans the submitted requests under the mRequests lock and stops at the first entry whose
     * cancel succeeds; returns false when nothing matches or the matching future has already
     * completed.
     */
    public boolean cancelRequest(RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> modelRequest) {
        synchronized (mRequests) {
            for (int i = 0; i < mRequests.size(); i++) {
            	RequestParams params = mRequests.get(i);
                if (cancelRequest(modelRequest, i, params)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Removes by index, so i must be the position of p in mRequests; the overload above calls it
     * while holding the mRequests lock. The callback is cancelled and the state set to CANCELING
     * even when Future.cancel fails, and that state alone makes canInvokeCallback in the running
     * task skip the result callbacks.
     */
    public boolean cancelRequest(RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> modelRequest, int i, RequestParams p){
        if (p.mModelRequest.equals(modelRequest)) {
            ListGuiCallback listCallback = (ListGuiCallback) modelRequest.getCallback();
            listCallback.cancel();
            modelRequest.setRequestState(RequestsQueue.RequestState.CANCELING);
            // cancel(true) interrupts the worker if the task is running and returns false once the
            // task has completed.
            if(p.mFuture.cancel(true)){
                mRequests.remove(i);
                if (null != mOnRequestDoneListener) {
                    // CANCELED is set only when a listener is present; otherwise the state stays
                    // CANCELING.
                    modelRequest.setRequestState(RequestsQueue.RequestState.CANCELED);
                    mOnRequestDoneListener.onRequestCanceled(modelRequest);
                }
                return true;
            }
        }
        return false;
    }
    
    private void removeFinishedRequests() {

        for (int i = 0; i < mRequests.size(); i++) {
        	RequestParams params = mRequests.get(i);
            if (params != null && params.mFuture != null) {
                if (params.mFuture.isDone() || params.mFuture.isCancelled()) {
                    // Decrementing i re-checks the slot the next element shifted into; for
                    // example, with [A done, B] A is removed, i goes to -1, the loop raises it to
                    // 0 and B is checked.
                    mRequests.remove(i--);
                    continue;
                }
            }
        }
    }

    public int getCurrentRunningTasks() {
        return mCurrentRunningTasks.get();
    }

    /**
     * When a sync is needed, blocks the worker until a sync callback calls notifyAll or
     * WAIT_TIMEOUT elapses; an interrupt ends the wait early and is swallowed. Items are fetched
     * from the FileController in every case.
     */
    public DescriptionContainer<DescriptionItem> getDescriptionItems(final ListQueryDto query,
            final ListGuiCallback<DescriptionContainer<DescriptionItem>> callback) {
        if (needsToValidateLocalSyncDb()) {
            synchronized(this) {
                mLog.d(LOG_TAG, "local data is out of sync, wait before synced!");
                try {
                    mWaitingTaskCount.incrementAndGet();
                    mLog.d(LOG_TAG, "The code will wait over CachedDescriptionTask");
                    // wait releases this object's monitor, which is what lets the sync callbacks
                    // enter their synchronized blocks to notify.
                    wait(WAIT_TIMEOUT);
                } catch (InterruptedException e) {
                    // Ignore
                } finally {
                    mWaitingTaskCount.decrementAndGet();
                }
            }
            mLog.d(LOG_TAG, "get notified, continue");
        }
        return mFileWorker.getDescriptionsItems(query, callback);
    }

    @NonNull
    public Future<RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto>> getFutureTask(
            final RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> modelRequest) {
        // The returned Future yields the same modelRequest once call() finishes.
        return mExecutor.submit(newRequestCall(modelRequest));
    }

    public int getRemainingRequest() {
        // May include finished entries that the next loadDescriptionItems call has not yet pruned.
        return mRequests.size();
    }

    public void loadDescriptionItems(final RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> modelRequest) {
        if (!mExecutor.isShutdown()) {
            synchronized (mRequests) {
                mRequests.add(new RequestParams(modelRequest, getFutureTask(modelRequest)));
            }
        } else {
            mLog.d(LOG_TAG, "mExecutor is shutdown!");
        }
        // Pruning runs on every call, even when the executor is shut down and nothing was added.
        removeFinishedRequests();
    }

    /**
     * Returns false while a partial sync is in progress; otherwise true whenever the sync manager
     * reports local data out of sync. Example: a full sync running with data out of sync gives
     * true, so the caller waits.
     */
    public boolean needsToValidateLocalSyncDb() {
        mLog.d(LOG_TAG, "local data is out of sync, wait before synced!");
        if (mVaultSyncManager.isSyncInProgress() && mVaultSyncManager.isPartiallySyncStarted()) {
            mLog.d (LOG_TAG, "needsToValidateLocalSyncDb() return false");
            return false;
        }
        final boolean needsToValidateLocalSyncDb = ! mVaultSyncManager.isLocalDataInSync();
        mLog.d(LOG_TAG, "needsToValidateLocalSyncDb(), return %b", needsToValidateLocalSyncDb);
        return needsToValidateLocalSyncDb;
    }

    public Callable<RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto>> newRequestCall(
            final RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> modelRequest) {

        return new Callable<RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto>>() {
            @Override
            public RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> call() {
                try {
                    mLog.d(LOG_TAG, "Incrementing counter: %d", mCurrentRunningTasks.incrementAndGet());
                    synchronized (mActiveRequests) {
                        // wait while the same request is already being processed
                        while (mActiveRequests.contains(modelRequest)) {
                            try {
                                // Woken by the notifyAll in another call's finally block or by a
                                // subclass clearing the set.
                                mActiveRequests.wait();
                            } catch (InterruptedException e) {
                                // An interrupt here, such as from cancel(true), reports a cancel
                                // and returns without running the query; the outer finally still
                                // runs and decrements the counter.
                                if (mOnRequestDoneListener != null) {
                                    modelRequest.setRequestState(RequestsQueue.RequestState.CANCELED);
                                    mOnRequestDoneListener.onRequestCanceled(modelRequest);
                                }
                                return modelRequest;
                            }
                        }
                        mActiveRequests.add(modelRequest);
                    }
                    mLog.d(LOG_TAG, "doInBackground.called, modelRequest: %s", modelRequest);
                    modelRequest.setRequestState(RequestsQueue.RequestState.RUNNING);
                    ListQueryDto listQueryDto = modelRequest.getParams();
                    if (needsToValidateLocalSyncDb()) {
                        // Requests a sync before fetching; getDescriptionItems below may then wait
                        // for that sync's callbacks.
                        mVaultSyncManager.requestSync(listQueryDto);
                    }
                    ListGuiCallback callback = (ListGuiCallback) modelRequest.getCallback();
                    try {
                        DescriptionContainer<DescriptionItem> container = getDescriptionItems(listQueryDto, callback);
                        if (null != container) {
                            // Stamps the result with the query's item range so the receiver knows
                            // which slice it holds.
                            container.setStartItem(listQueryDto.getStartItem());
                            container.setEndItem(listQueryDto.getEndItem());
                            // Callbacks are skipped once the task is interrupted or its request is
                            // being cancelled.
                            if (canInvokeCallback()) {
                                mLog.d(LOG_TAG, "doInBackground, container: %s", container);
                                callback.onSuccess(container);
                            } else mLog.d(LOG_TAG, "do in background, canceled, container: %s", container);
                        } else if (canInvokeCallback()) {
                            callback.onSuccess(null);
                            mLog.d(LOG_TAG, "doInBackground, container is null");
                        }
                    } catch (Exception e) {
                        mLog.d(LOG_TAG, "exc: %s", e);
                        if (canInvokeCallback()) {
                            callback.onError(e);
                        }
                    } finally {
                        // Runs after success, error or skipped callbacks alike, so the listener
                        // always gets onRequestSuccess with state FINISHED on this path.
                        if (null != mOnRequestDoneListener) {
                            modelRequest.setRequestState(RequestsQueue.RequestState.FINISHED);
                            mOnRequestDoneListener.onRequestSuccess(modelRequest);
                        }
                    }
                } finally {
                    // Always removes the request and wakes every duplicate waiting on the set,
                    // even if the query threw.
                    synchronized (mActiveRequests) {
                        mActiveRequests.remove(modelRequest);
                        mActiveRequests.notifyAll();
                    }
                    mLog.d(LOG_TAG, "Decrementing counter: %d", mCurrentRunningTasks.decrementAndGet());
                }

                return modelRequest;
            }

            // Checks the interrupt flag without clearing it, then the request state set by
            // cancelRequest.
            public boolean canInvokeCallback() {
                return !Thread.currentThread().isInterrupted()
                        && modelRequest.getRequestState() != RequestsQueue.RequestState.CANCELING
                        && modelRequest.getRequestState() != RequestsQueue.RequestState.CANCELED;
            }
        };
    }

    public void setOnRequestDoneListener(OnRequestDoneListener<DescriptionContainer<DescriptionItem>, ListQueryDto> listener) {
        mOnRequestDoneListener = listener;
    }

    @Override
    public void onSyncStarted() {}

    @Override
    public void onSyncFailed() {
        mLog.d(LOG_TAG, "sync failed!, notifyAnyway");
        synchronized (this) {
            // Wakes waiters without checking sync state, so they go on with whatever local data
            // exists.
            notifyAll();
        }
    }

    @Override
    public void onSyncSucceed(boolean success, String reason) {
        mLog.d(LOG_TAG, "onSyncSucceed.called");
        // Wakes waiters only when local data is now in sync; otherwise they keep waiting until the
        // timeout.
        if (mVaultSyncManager.isLocalDataInSync()) {
            synchronized (this) {
                notifyAll();
            }
        } else {
            mLog.d(LOG_TAG, "onSyncSucceed, local data still out of sync");
        }
    }

}
