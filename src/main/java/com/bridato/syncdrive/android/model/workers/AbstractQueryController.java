/*
 * Runs list queries as background tasks under a RequestsQueue that it builds with itself as the
 * queue's task listener. The queue calls onTaskExecute, which asks the subclass for a task, wires
 * the queue in as that task's done listener and starts it. The task then reports success or
 * cancellation back to the queue. mQueryTasks holds the tasks started and not yet removed by
 * onTaskDone or onTaskCancel, and its size is what getExternalTasks reports to the queue.
 * Subclasses supply getQueryTask and setRequestQueueTag; the constructor calls setRequestQueueTag
 * before any subclass constructor body has run.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.bridato.syncdrive.android.model.requestqueue.OnRequestDoneListener;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;

import java.util.ArrayList;

/**
 * The type parameter is the item type held in the DescriptionContainer that each request produces.
 */
public abstract class AbstractQueryController<T extends AbstractDescriptionItem>
        implements RequestsQueue.OnTaskListener<DescriptionContainer<T>, ListQueryDto> {

    private static final String LOG_TAG = AbstractQueryController.class.getSimpleName();

    protected final QueryMapper mQueryMapper;
    protected final Log mLog;
    protected final RequestsQueue<DescriptionContainer<T>, ListQueryDto> mRequestsQueue;
    protected final PageCountHelper mPageCountHelper;
    /**
     * Locked in onTaskCancel and onTaskDone while they search and remove by matching model
     * request.
     */
    private final ArrayList<AbstractQueryTask> mQueryTasks;

    /**
     * The queue receives this value, twice it (8) as a second constructor argument, and twice it
     * as its tolerance for external tasks.
     */
    protected static final int DEFAULT_MAX_ALLOWED_CONCURRENT_REQUESTS = 4;

    public AbstractQueryController(QueryMapper queryMapper, Log log, PageCountHelper pageCountHelper) {
        mQueryMapper = queryMapper;
        mLog = log;
        mPageCountHelper = pageCountHelper;
        // Passing this makes the queue call back into onTaskExecute, onTaskCancel, onTaskDone and
        // getExternalTasks.
        mRequestsQueue = new RequestsQueue<>(log,
                DEFAULT_MAX_ALLOWED_CONCURRENT_REQUESTS,
                DEFAULT_MAX_ALLOWED_CONCURRENT_REQUESTS * 2,
                true, true, this);
        mRequestsQueue.setMaxTolerantExternalTasks(DEFAULT_MAX_ALLOWED_CONCURRENT_REQUESTS * 2);

        mQueryTasks = new ArrayList<>();
        // This runs inside the superclass constructor, so an override cannot rely on fields set by
        // the subclass constructor or its field initializers.
        setRequestQueueTag();
    }

    public abstract void setRequestQueueTag();

    /**
     * Returns the 0-based index where the page holding the 1-based startItem begins. With count
     * 20: startItem 21 gives 21 % 20 = 1, so 1 * 20 = 20; startItem 20 gives 20 % 20 = 0, so (1 -
     * 1) * 20 = 0. A page count of 0 throws ArithmeticException.
     */
    public int getTempSubListItem(int startItem, ListQueryDto listQueryDto) {
        int count = mPageCountHelper.singlePageCount(listQueryDto);
        return ((startItem % count != 0) ? (startItem / count)
                : (startItem / count - 1)) * count;
    }

    @Override
    public boolean onTaskCancel(RequestsQueue.ModelRequest<DescriptionContainer<T>, ListQueryDto> modelRequest) {
        // Only the first task with an equal model request is handled; returning right after
        // remove(i) keeps the loop index valid. The method returns true whether or not a match was
        // found.
        synchronized (mQueryTasks) {
            for (int i = 0; i < mQueryTasks.size(); i++) {
                AbstractQueryTask task = mQueryTasks.get(i);
                if (task.getModelRequest().equals(modelRequest)) {
                    // A task that is already cancelled is not cancelled twice, but it is still
                    // marked CANCELED, removed and reported to the queue.
                    if (!task.isCancelled())
                        task.cancelTask();
                    modelRequest.setRequestState(RequestsQueue.RequestState.CANCELED);
                    mQueryTasks.remove(i);
                    if (mRequestsQueue != null) {
                        mRequestsQueue.onRequestCanceled(modelRequest);
                    }
                    mLog.d(LOG_TAG, "Cancelled, QueryTask.size: %d", mQueryTasks.size());
                    return true;
                }
            }
        }
        return true;
    }

    @Override
    public void onTaskDone(RequestsQueue.ModelRequest<DescriptionContainer<T>, ListQueryDto> modelRequest) {
        // A null request is ignored; a request with no matching task leaves the list unchanged.
        if (modelRequest == null) {
            return;
        }

        synchronized (mQueryTasks) {
            for (int i = 0; i < mQueryTasks.size(); i++) {
                if (modelRequest.equals(mQueryTasks.get(i).getModelRequest())) {
                    mQueryTasks.remove(i);
                    break;
                }
            }
        }
        mLog.d(LOG_TAG, "onTaskDone, remaining running task: %d", mQueryTasks.size());
    }

    @Override
    public void onTaskExecute(RequestsQueue.ModelRequest<DescriptionContainer<T>, ListQueryDto> request) {
        // The state is set to READY before the task exists; the task's onPreExecute later moves it
        // to RUNNING.
        request.setRequestState(RequestsQueue.RequestState.READY);
        AbstractQueryTask task = getQueryTask(request);
        // With the queue as listener, finishRequest and onCancel report straight back to the
        // queue.
        task.setOnRequestDoneListener(mRequestsQueue);

        // The task is listed before execute so the list already holds it by the time it runs and
        // can report back.
        mQueryTasks.add(task);
        task.execute();
    }

    public abstract AbstractQueryTask getQueryTask(RequestsQueue.ModelRequest<DescriptionContainer<T>, ListQueryDto> modelRequest);

    @Override
    public int getExternalTasks() {
        return mQueryTasks.size();
    }

    /**
     * An inner class, so each task belongs to one controller instance. mModelRequest may be null,
     * and every callback below checks it before changing its state.
     */
    public abstract class AbstractQueryTask extends BackgroundTask<DescriptionContainer<T>> {
        private final String LOG_TAG = AbstractQueryTask.class.getSimpleName();
        protected OnRequestDoneListener<DescriptionContainer<T>, ListQueryDto> mRequestDoneListener;
        RequestsQueue.ModelRequest<DescriptionContainer<T>, ListQueryDto> mModelRequest;
        protected Log log;

        public AbstractQueryTask(Log log, CoroutineContextProvider contextProvider) {
            super(contextProvider);
            this.log = log;
        }

        public abstract RequestsQueue.ModelRequest<DescriptionContainer<T>, ListQueryDto> getModelRequest();

        @Override
        public void onCancel() {
            log.d(LOG_TAG, "onCancelled.called, 0x%h", this);
            if (mRequestDoneListener != null) {
                if (mModelRequest != null) {
                    mModelRequest.setRequestState(RequestsQueue.RequestState.CANCELED);
                } else {
                    log.w(LOG_TAG, "mModelRequest is null");
                }
                mRequestDoneListener.onRequestCanceled(mModelRequest);
            }
        }

        @Override
        public void onPreExecute() {
            if (mModelRequest != null) {
                mModelRequest.setRequestState(RequestsQueue.RequestState.RUNNING);
            }
        }

        public void setOnRequestDoneListener(OnRequestDoneListener<DescriptionContainer<T>, ListQueryDto> listener) {
            mRequestDoneListener = listener;
        }

        /**
         * A cancelled task returns early without notifying the listener, since onCancel is the
         * path that reports cancellation. Otherwise the request is marked FINISHED and passed to
         * onRequestSuccess.
         */
        public void finishRequest() {
            if (isCancelled()) {
                if (mModelRequest != null) {
                    log.d(LOG_TAG, "request is canceled, mModelRequest.requestState: %s",
                            mModelRequest.getRequestState());
                } else {
                    log.w(LOG_TAG, "request is canceled,  mModelRequest is null!");
                }
                return;
            }

            if (mRequestDoneListener != null) {
                if (mModelRequest != null) {
                    mModelRequest.setRequestState(RequestsQueue.RequestState.FINISHED);
                } else {
                    log.w(LOG_TAG, "finishRequest, mModelRequest is null");
                }
                mRequestDoneListener.onRequestSuccess(mModelRequest);
            }
        }
    }
}
