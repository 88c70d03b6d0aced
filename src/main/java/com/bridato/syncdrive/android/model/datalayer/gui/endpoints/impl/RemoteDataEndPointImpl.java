/*
 * Serves remote description lists by queuing each query as a ModelRequest in a RequestsQueue and
 * loading it through a CachedDescriptionTask. getDescriptions() picks a concurrency limit and
 * priority flag for the query, then submits it. The instance is registered as the queue's task
 * listener, so the queue reaches the loader through the onTask callbacks. onTaskExecute marks a
 * request READY and starts the load, onTaskCancel asks the loader to cancel it, and onTaskDone
 * logs progress. The loader reports finished requests back to the same queue, and getExternalTasks
 * exposes its running count, so queue and loader hold references to each other.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListGuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.RemoteDataEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.CachedDescriptionTask;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.model.workers.FileController;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RemoteDataEndPointImpl implements RemoteDataEndPoint, RequestsQueue.OnTaskListener<DescriptionContainer<DescriptionItem>, ListQueryDto> {
    private static final String LOG_TAG = "RemoteDataEndPointImpl";
    private static final int MAX_ALLOWED_TASKS = 12;
    protected final CachedDescriptionTask mCachedDescriptionTask;
    protected final Log mLog;
    protected final FileController mRemoteFileController;
    /**
     * Created in the constructor with this instance as its listener, so all of the queue's task
     * callbacks land in this class.
     */
    protected RequestsQueue<DescriptionContainer<DescriptionItem>, ListQueryDto> mRequestsQueue;

    @Inject
    public RemoteDataEndPointImpl(FileController remoteFileController, Log log, CachedDescriptionTask cachedDescriptionTask) {
        this.mRemoteFileController = remoteFileController;
        this.mLog = log;
        this.mRequestsQueue = new RequestsQueue<>(log, 4, 16, false, true, this);
        this.mRequestsQueue.setMaxTolerantExternalTasks(6);
        this.mRequestsQueue.setMaxWaitingToPurgeTime(5000);
        this.mRequestsQueue.setQueueTag("Remote");
        this.mCachedDescriptionTask = cachedDescriptionTask;
        // The queue exists only after the line that creates it, so this wiring must stay after
        // that line; the loader then notifies this queue when a request finishes.
        this.mCachedDescriptionTask.setOnRequestDoneListener(this.mRequestsQueue);
    }

    @Override
    public void getDescriptions(ListQueryDto listQueryDto, ListGuiCallback<DescriptionContainer<DescriptionItem>> listGuiCallback) {
        this.mLog.d(LOG_TAG, "getDescriptions()");
        // The limit is computed from the query before submission; in this class it is always 12.
        submitRequest(getMaxAllowedConcurrentRequests(listQueryDto), listQueryDto, listGuiCallback);
    }

    /**
     * Returning false means every request submitted by this class is queued as not lowest
     * priority; subclasses can override this per query.
     */
    public boolean isLowestPriority(ListQueryDto listQueryDto) {
        return false;
    }

    /**
     * Ignores the query and returns 12 for every request.
     */
    public int getMaxAllowedConcurrentRequests(ListQueryDto listQueryDto) {
        return 12;
    }

    @Override
    public int getExternalTasks() {
        // The queue was configured in the constructor with a tolerance of 6 external tasks; this
        // returns the loader's current running count.
        return this.mCachedDescriptionTask.getCurrentRunningTasks();
    }

    @Override
    public boolean onTaskCancel(RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> modelRequest) {
        // The result says whether the loader actually cancelled the request; it is logged and
        // handed back to the queue.
        boolean cancelRequest = this.mCachedDescriptionTask.cancelRequest(modelRequest);
        this.mLog.d(LOG_TAG, "onTaskCanceled, canceled: %b", cancelRequest);
        return cancelRequest;
    }

    @Override
    public void onTaskDone(RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> modelRequest) {
        this.mLog.d(LOG_TAG, "remaining running task: %d", this.mCachedDescriptionTask.getRemainingRequest());
    }

    @Override
    public void onTaskExecute(RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> modelRequest) {
        // The state is set before the load starts, so the request is already READY when the loader
        // receives it.
        modelRequest.setRequestState(RequestsQueue.RequestState.READY);
        this.mCachedDescriptionTask.loadDescriptionItems(modelRequest);
        this.mLog.d(LOG_TAG, "onTaskExecute, modelRequest: %s", modelRequest);
    }

    public void submitRequest(int i, ListQueryDto listQueryDto, ListGuiCallback<DescriptionContainer<DescriptionItem>> listGuiCallback) {
        // The limit is queue-wide and is overwritten on each submission, so the most recent call
        // sets it for every queued request.
        this.mRequestsQueue.setMaxAllowedConcurrentRequests(i);
        // Wraps the callback and query with the limit, the lowest-priority flag and TIMESTAMP
        // ordering.
        this.mRequestsQueue.submitModelRequest(new RequestsQueue.ModelRequest<>(listGuiCallback, listQueryDto, i, isLowestPriority(listQueryDto), RequestsQueue.RequestPriorityType.TIMESTAMP));
    }
}
