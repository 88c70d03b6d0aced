/*
 * Schedules keyed requests under a concurrency cap, choosing which idle request to start and which
 * running one to cancel when the cap is reached. Requests live in one shared list guarded by
 * mAccessLock. The running count is recomputed from the RUNNING states in that list each time
 * instead of being tracked step by step. submitModelRequest merges a duplicate or adds a new
 * request, evicting an idle one when the list is full, then calls executeHighestPriorityTask. That
 * method hands a request to OnTaskListener.onTaskExecute, or asks the listener to cancel the
 * oldest running request; onRequestSuccess and onRequestCanceled drop the finished request and
 * start the next.
 */
package com.bridato.syncdrive.android.model.requestqueue;

import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.Callback;
import com.minonia.android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

import outlined.StringConcat;

public class RequestsQueue<T, V> implements OnRequestDoneListener<T, V> {
    /**
     * Milliseconds a RUNNING request may run before a duplicate submission removes it so the new
     * copy can be added; changed by setMaxWaitingToPurgeTime.
     */
    private static final int DEFAULT_MAX_RUNNING_TIME_PER_TASK = 20 * 1000; // default to 20 seconds
    private static final String DEFAULT_TAG = "RequestsQueue";

    /**
     * Gap between the concurrency cap and mMinKeepBusyRequests, the count tryUseFreeResource keeps
     * filling up to.
     */
    private static final int BUSY_MAX_DIFFERENCE = 3;

    /**
     * The queue itself tests only IDLE and RUNNING; FINISHED marks the internal search sentinels.
     */
    public enum RequestState {IDLE, READY, RUNNING, CANCELING, FINISHED, CANCELED}

    /**
     * TIMESTAMP makes executeHighestPriorityTask start the given request directly instead of
     * searching for the newest idle one.
     */
    public enum RequestPriorityType {TIMESTAMP}

    /**
     * Executor side of the queue: it starts and cancels the actual work and reports how much other
     * work is running.
     */
    public interface OnTaskListener<T, V> {
        // return execution status
        boolean onTaskCancel(ModelRequest<T, V> request);

        void onTaskDone(ModelRequest<T, V> request);

        /**
         * Receives the request chosen to start; the queue counts a request as running only once
         * its state is RUNNING.
         */
        void onTaskExecute(ModelRequest<T, V> request);

        // return count of external running tasks
        int getExternalTasks();
    }

    /**
     * Queue entry pairing a callback with parameters; its timestamp orders it, and duplicates are
     * matched by equal params plus the same callback instance.
     */
    public static class ModelRequest<T, V> implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Refreshed on each resubmission and re-run, so such a request counts as newest for
         * starting and youngest for eviction.
         */
        private volatile long mTimeStamp;
        private volatile RequestState mRequestState;
        /**
         * Set when the state turns RUNNING; submitModelRequest measures run time from it.
         */
        private long mRunningTimeStamp;

        /**
         * Marks a request resubmitted while already queued, so onRequestCanceled re-runs it
         * instead of dropping it.
         */
        private boolean mUpdated;

        private Callback<T> mCallback;
        private V mParams;

        /**
         * Per-request cap applied by updateMaxAllowedConcurrentTask; stays -1 with the
         * three-argument constructor, which that check never adopts because the running count is
         * never below zero.
         */
        private int mMaxAllowedConcurrentTask = -1;

        /**
         * Lowest-priority requests are preferred when a running request must be canceled; with
         * mIgnoreCanceledRequest set they are also started last and evicted first.
         */
        private boolean mIsLowestPriority;

        private RequestPriorityType mPriorityType;

        /**
         * A request with null params equals nothing, itself included, so list lookups and removals
         * by value do not match it.
         */
        public boolean equals(Object o) {
            if (o instanceof ModelRequest<?, ?>) {
                if (mParams != null) {
                    ModelRequest<?, ?> model = (ModelRequest<?, ?>) o;
                    return mParams.equals(model.mParams) && (mCallback == model.mCallback);
                }
            }
            return false;
        }

        public Callback<T> getCallback() {
            return mCallback;
        }

        public V getParams() {
            return mParams;
        }

        public RequestPriorityType getRequestPriorityType() {
            return mPriorityType;
        }

        public RequestState getRequestState() {
            return mRequestState;
        }

        /**
         * The callback is left out, so requests with equal params but different callbacks share a
         * hash yet are not equal.
         */
        public int hashCode() {
            if (null != mParams) {
                return mParams.hashCode();
            }
            return super.hashCode();
        }

        /**
         * Delegates to the three-argument constructor, then adds the concurrency cap and priority
         * flag.
         */
        public ModelRequest(Callback<T> callback, V params, int maxAllowConcurrentTask
                , boolean isLowestPriority, RequestPriorityType priorityType) {
            this(callback, params, priorityType);
            mTimeStamp = System.currentTimeMillis();
            mRequestState = RequestState.IDLE;
            mMaxAllowedConcurrentTask = maxAllowConcurrentTask;
            mIsLowestPriority = isLowestPriority;
        }

        public ModelRequest(Callback<T> callback, V params, RequestPriorityType priorityType) {
            mPriorityType = priorityType;
            mCallback = callback;
            mParams = params;
            mTimeStamp = System.currentTimeMillis();
            mRequestState = RequestState.IDLE;
        }

        /**
         * Only the change to RUNNING stamps the start time; other states leave it as it was.
         */
        public void setRequestState(RequestState state) {
            mRequestState = state;
            if (RequestState.RUNNING == mRequestState) {
                mRunningTimeStamp = System.currentTimeMillis();
            }
        }

        /**
         * Sentinel for the search loops: if it still reads FINISHED afterwards, no real request
         * replaced it.
         */
        private ModelRequest(long timeStamp) {
            mTimeStamp = timeStamp;
            mRequestState = RequestState.FINISHED;
        }
    }

    /**
     * Guards mModelRequests and the scheduling decisions; Java monitors are reentrant, so locked
     * methods can call executeHighestPriorityTask.
     */
    private final Object mAccessLock = new Object();
    private Log log;
    private int mMaxAllowedAllRequests;
    /**
     * Concurrency cap; a request carrying its own cap can replace it at run time.
     */
    private volatile int mMaxAllowedConcurrentRequests;
    private int mMinKeepBusyRequests;
    /**
     * Snapshot of RUNNING requests, recomputed from mModelRequests before each scheduling
     * decision.
     */
    private volatile int mCurrentRunningRequest;
    /**
     * When set, lowest-priority requests are started last and evicted first, and a canceled
     * lowest-priority request is not re-run even if updated.
     */
    private boolean mIgnoreCanceledRequest;
    /**
     * Allows asking the listener to cancel the oldest running request once the cap is reached.
     */
    private volatile boolean mAllowedRemovingRunningTask;
    private int mMaxRunningTimePerTask = DEFAULT_MAX_RUNNING_TIME_PER_TASK;
    private final OnTaskListener<T, V> mOnTaskListner;

    /**
     * Ceiling on the listener's external task count; reaching it blocks new starts.
     */
    private int mMaxTolerantExternalTasks = Integer.MAX_VALUE;

    /**
     * Every known request in any state; the done callbacks remove finished ones.
     */
    @VisibleForTesting
    ArrayList<ModelRequest<T, V>> mModelRequests = new ArrayList<ModelRequest<T, V>>();

    @VisibleForTesting
    String LOG_TAG = DEFAULT_TAG;

    /**
     * log must be assigned first because setMaxAllowedConcurrentRequests logs through it;
     * maxAllowedAllRequests bounds the list in submitModelRequest.
     */
    public RequestsQueue(Log log, int maxAllowedConcurrentRequests, int maxAllowedAllRequests, boolean ignoreCanceledRequest
            , boolean allowedRemovingRunningTask, OnTaskListener<T, V> onTaskListner) {

        this.log = log;
        setMaxAllowedConcurrentRequests(maxAllowedConcurrentRequests);
        mMaxAllowedAllRequests = maxAllowedAllRequests;
        mIgnoreCanceledRequest = ignoreCanceledRequest;
        mOnTaskListner = onTaskListner;
        mAllowedRemovingRunningTask = allowedRemovingRunningTask;
    }

    /**
     * Prefers the oldest RUNNING lowest-priority request, else the oldest RUNNING one of any
     * priority, else null; e.g. running A (t=100, normal) and B (t=200, lowest) gives B.
     */
    @VisibleForTesting
    public ModelRequest<T, V> findOldestRunningRequest() {
        if (mModelRequests.isEmpty()) {
            return null;
        }
        ModelRequest<T, V> oldestRequest = new ModelRequest<T, V>(Long.MAX_VALUE);
        for (ModelRequest<T, V> modelRequest : mModelRequests) {
            if (modelRequest.mTimeStamp < oldestRequest.mTimeStamp && RequestState.RUNNING == modelRequest.getRequestState()) {
                if (modelRequest.mIsLowestPriority) {
                    oldestRequest = modelRequest;
                }
            }
        }
        if (RequestState.RUNNING == oldestRequest.getRequestState()) {
            return oldestRequest;
        } else {
            return findOldestRunningRequestHelper();
        }
    }

    /**
     * Picks the newest IDLE request, so later submissions start first; with mIgnoreCanceledRequest
     * set, idle A (t=100, normal) and B (t=200, lowest) gives A, and B only when no normal one is
     * idle.
     */
    @VisibleForTesting
    public ModelRequest<T, V> findLatestIdleRequest() {
        if (mModelRequests.isEmpty()) {
            return null;
        }
        ModelRequest<T, V> latestRequest = new ModelRequest<T, V>(0);
        // Without the flag priority is ignored and any idle request qualifies.
        if (!mIgnoreCanceledRequest) {
            return findLatestIdleRequestHelper();
        }
        for (ModelRequest<T, V> modelRequest : mModelRequests) {
            if (modelRequest.mTimeStamp > latestRequest.mTimeStamp && RequestState.IDLE == modelRequest.getRequestState()) {
                if (!modelRequest.mIsLowestPriority) { //we don't allow lowest priority execute first
                    latestRequest = modelRequest;
                }
            }
        }
        if (RequestState.IDLE == latestRequest.getRequestState()) {
            return latestRequest;
        } else {
            return findLatestIdleRequestHelper();
        }
    }

    /**
     * Newest IDLE request of any priority, or null; on equal timestamps the first one found wins
     * because the comparison is strict.
     */
    private ModelRequest<T, V> findLatestIdleRequestHelper() {
        ModelRequest<T, V> latestRequest = new ModelRequest<T, V>(0);
        for (ModelRequest<T, V> modelRequest : mModelRequests) {
            if (modelRequest.mTimeStamp > latestRequest.mTimeStamp && RequestState.IDLE == modelRequest.getRequestState()) {
                // normal scenario allow to return the lowest priority, cause there is no anything to execute other than the only one lowest
                latestRequest = modelRequest;
            }
        }
        if (RequestState.IDLE == latestRequest.getRequestState()) {
            return latestRequest;
        } else {
            return null;
        }
    }

    /**
     * Only removes the request from the list by equals; the running count drops at the next
     * recount because it is derived from states.
     */
    @VisibleForTesting
    public void decreaseCurrentRunningRequest(final ModelRequest<T, V> request) {
        synchronized (mAccessLock) {

            if (null != request) {
                mModelRequests.remove(request);
            }
        }
    }

    /**
     * Oldest RUNNING request of any priority, or null when none is running.
     */
    private ModelRequest<T, V> findOldestRunningRequestHelper() {
        ModelRequest<T, V> oldestRequest = new ModelRequest<T, V>(Long.MAX_VALUE);
        for (ModelRequest<T, V> modelRequest : mModelRequests) {
            if (modelRequest.mTimeStamp < oldestRequest.mTimeStamp && RequestState.RUNNING == modelRequest.getRequestState()) {
                // normal scenario allow to return the lowest priority, cause there is no anything to purge other than the only one lowest
                oldestRequest = modelRequest;
            }
        }
        if (RequestState.RUNNING == oldestRequest.getRequestState()) {
            return oldestRequest;
        } else {
            return null;
        }
    }

    /**
     * Returns true only when a request was handed to onTaskExecute; at capacity it may ask the
     * listener to cancel one but still returns false, so the next start comes from a later call
     * such as onRequestCanceled.
     */
    @VisibleForTesting
    public boolean executeHighestPriorityTask(final ModelRequest<T, V> request) {
        synchronized (mAccessLock) {
            // Recount first, since states change through setRequestState outside this class.
            mCurrentRunningRequest = getNumberOfRunningRequests();
            // A request with its own cap may change the global cap before the capacity check.
            updateMaxAllowedConcurrentTask(request);
            if (mCurrentRunningRequest < mMaxAllowedConcurrentRequests) {
                int externalRunningTask = getExternalTaskCount();

                // -1 means there is no listener to ask, so the external limit is skipped.
                if (-1 != externalRunningTask && externalRunningTask >= mMaxTolerantExternalTasks) {
                    log.d(LOG_TAG, "exceed max ext task allowance {cR: %d, mA: %d}", externalRunningTask, mMaxTolerantExternalTasks);
                    return false;
                }
                // A TIMESTAMP request starts directly even if it is not the newest idle one; a
                // null request or another type falls back to the newest idle request.
                if (null != request && RequestPriorityType.TIMESTAMP == request.getRequestPriorityType()) {
                    if (null != mOnTaskListner) {
                        mOnTaskListner.onTaskExecute(request);
                    }
                    return true;
                } else {
                    ModelRequest<T, V> latestRequest = findLatestIdleRequest();
                    if (null != latestRequest) {
                        if (null != mOnTaskListner) {
                            mOnTaskListner.onTaskExecute(latestRequest);
                        }
                        return true;
                    } else {
                        log.d(LOG_TAG, "no more pending request, {cR, mS}: {%d, %d}"
                                , mCurrentRunningRequest, mModelRequests.size());
                        return false;
                    }
                }
            } else {
                if (mAllowedRemovingRunningTask) {
                    log.d(LOG_TAG, "reach maximum capacity! & allowed remove running task {cR, mA}: {%d, %d}"
                            , mCurrentRunningRequest, mMaxAllowedConcurrentRequests);
                    // need to purge some low priority first
                    int modelRequestSize = mModelRequests.size();
                    ModelRequest<T, V> oldestRunningRequest = null;
                    // Each running request is in the list, so a list smaller than the running
                    // count is treated as inconsistent and nothing is canceled.
                    if (modelRequestSize >= mCurrentRunningRequest) {
                        oldestRunningRequest = findOldestRunningRequest(); // try to purge oldest
                    } else {
                        log.w(LOG_TAG, "Something went wrong! {mS: %d, cR: %d}", modelRequestSize, mCurrentRunningRequest);
                    }
                    if (null != oldestRunningRequest) {
                        if (null != mOnTaskListner) {
                            // The result is only logged; this method returns false either way.
                            boolean canceled = mOnTaskListner.onTaskCancel(oldestRunningRequest);
                            log.d(LOG_TAG, "try to cancel oldest running task, canceled: %s", canceled);
                        }
                    } else {
                        if (!mIgnoreCanceledRequest) {
                            log.w(LOG_TAG, "All running tasks not in RUNNING state!");
                        } else {
                            log.w(LOG_TAG, "Something went wrong!");
                        }
                    }
                } else {
                    log.d(LOG_TAG, "not allowed remove running task, just wait");
                }

                return false;
            }
        }
    }

    private int getExternalTaskCount() {
        return null == mOnTaskListner ? -1 : mOnTaskListner.getExternalTasks();
    }

    /**
     * Removes the request, then either re-queues it as a fresh IDLE entry or starts the next
     * request.
     */
    @Override
    public void onRequestCanceled(final ModelRequest<T, V> request) {
        log.d(LOG_TAG, "onRequestCanceled.called");
        decreaseCurrentRunningRequest(request);
        synchronized (mAccessLock) {
            // Re-run only a request resubmitted while queued, unless it is lowest priority and
            // mIgnoreCanceledRequest is set.
            if (null != request && request.mUpdated && !(mIgnoreCanceledRequest && request.mIsLowestPriority)) {
                // update it again and re-run
                log.d(LOG_TAG, "request get updated but canceled, re-run it again");
                mModelRequests.add(request);
                request.mUpdated = false; // clear the update flag
                request.setRequestState(RequestState.IDLE);
                // The new timestamp makes it the newest idle request.
                request.mTimeStamp = System.currentTimeMillis();
                executeHighestPriorityTask(request);
            } else {
                log.d(LOG_TAG, "request get canceled, pick another one, updated: %s, isLowestPriority: %s"
                        , null != request ? request.mUpdated : null, null != request ? request.mIsLowestPriority : null);
                // Null makes executeHighestPriorityTask start the newest idle request, if the
                // limits allow.
                executeHighestPriorityTask(null);
            }
        }
    }

    @Override
    public void onRequestSuccess(final ModelRequest<T, V> request) {
        log.d(LOG_TAG, "onRequestSuccess.called");
        decreaseCurrentRunningRequest(request);
        if (null != mOnTaskListner) {
            mOnTaskListner.onTaskDone(request);
        }

        // After one start succeeds, keep starting more until mMinKeepBusyRequests run or nothing
        // else can start.
        if (executeHighestPriorityTask(null)) {
            tryUseFreeResource();
        }
    }

    /**
     * Stops as soon as a start fails, so it ends when nothing is idle or a limit is hit.
     */
    private void tryUseFreeResource() {
        // try as many as possible, stops when reaching minimum exec_R
        while (mCurrentRunningRequest < mMinKeepBusyRequests && executeHighestPriorityTask(null)) {
        }
    }

    /**
     * Counts states rather than keeping a counter, so a removed or re-stated request changes the
     * result at the next call.
     */
    private int getNumberOfRunningRequests(){
        int runningCounts = 0;
        if(null != mModelRequests){
            for(ModelRequest<T, V> request : mModelRequests){
                if(RequestState.RUNNING == request.getRequestState()){
                    runningCounts++;
                }
            }
        }
        return runningCounts;
    }

    /**
     * Frees a slot in a full list; RUNNING requests are never evicted, so false means no idle
     * request was removed.
     */
    private boolean removeOldestIdleRequest() {
        if (mModelRequests.isEmpty()) {
            return false;
        }
        // Without the flag, priority is ignored and the oldest idle request goes.
        if (!mIgnoreCanceledRequest) {
            return removeOldestIdleRequestHelper();
        }
        ModelRequest<T, V> oldestRequest = new ModelRequest<T, V>(Long.MAX_VALUE);
        for (ModelRequest<T, V> modelRequest : mModelRequests) {
            if (modelRequest.mTimeStamp < oldestRequest.mTimeStamp && RequestState.IDLE == modelRequest.getRequestState()) {
                if (modelRequest.mIsLowestPriority) {
                    oldestRequest = modelRequest;
                }
            }
        }
        // Still the sentinel means no lowest-priority request is idle, so any idle one is evicted.
        if (RequestState.IDLE == oldestRequest.getRequestState()) {
            return mModelRequests.remove(oldestRequest);
        } else {
            return removeOldestIdleRequestHelper();
        }
    }

    private boolean removeOldestIdleRequestHelper() {
        ModelRequest<T, V> oldestRequest = new ModelRequest<T, V>(Long.MAX_VALUE);
        for (ModelRequest<T, V> modelRequest : mModelRequests) {
            if (modelRequest.mTimeStamp < oldestRequest.mTimeStamp && RequestState.IDLE == modelRequest.getRequestState()) {
                oldestRequest = modelRequest;
            }
        }
        // Short-circuits on the sentinel so remove is not called when no idle request was found.
        return RequestState.IDLE == oldestRequest.getRequestState() && mModelRequests.remove(oldestRequest);
    }

    /**
     * Adopts the request's cap when it differs and the running count does not exceed it; e.g. cap
     * 5 with 2 running and a request cap of 3 sets 3, but with 4 running keeps 5.
     */
    private boolean updateMaxAllowedConcurrentTask(final ModelRequest<T, V> request) {
        boolean changed = false;
        if (null != request && request.mMaxAllowedConcurrentTask
                != mMaxAllowedConcurrentRequests && mCurrentRunningRequest <= request.mMaxAllowedConcurrentTask) {
            log.d(LOG_TAG, "update max allowed concurrent {cM, tM}: {%d, %d}"
                    , mMaxAllowedConcurrentRequests, request.mMaxAllowedConcurrentTask);
            setMaxAllowedConcurrentRequests(request.mMaxAllowedConcurrentTask);
            changed = true;
        }
        return changed;
    }

    public void setMaxAllowedConcurrentRequests(int maxAllowedConcurrentRequests) {
        log.d(LOG_TAG, "setMaxAllowedConcurrentRequests maxAllowedConcurrentRequests: %d", maxAllowedConcurrentRequests);
        mMaxAllowedConcurrentRequests = maxAllowedConcurrentRequests;
        // Keep-busy target is the cap minus 3, floored at 1: cap 5 gives 2, cap 3 gives 0, which
        // becomes 1.
        mMinKeepBusyRequests = mMaxAllowedConcurrentRequests - BUSY_MAX_DIFFERENCE;
        if (1 > mMinKeepBusyRequests) {
            mMinKeepBusyRequests = 1;
        }
    }

    /**
     * The parameter becomes the external task ceiling checked before each start.
     */
    public void setMaxTolerantExternalTasks(int regenerationRate) {
        mMaxTolerantExternalTasks = regenerationRate;
    }

    /**
     * The value is in milliseconds, compared against how long a duplicate has been RUNNING.
     */
    public void setMaxWaitingToPurgeTime(int maxWaitingTime) {
        mMaxRunningTimePerTask = maxWaitingTime;
    }

    /**
     * Null restores the default tag; otherwise e.g. tag "Upload" gives "RequestsQueue.Upload".
     */
    public void setQueueTag(String logTag) {
        if (null != logTag) {
            LOG_TAG = StringConcat.concat(DEFAULT_TAG + ".", logTag);
        } else {
            LOG_TAG = DEFAULT_TAG;
        }
    }

    /**
     * A duplicate is refreshed and marked updated, then started if idle, left alone if waiting or
     * running briefly, or removed and replaced when running too long or its callback is cancelled.
     * A new request is appended, evicting an idle one when the list is full, and is then offered
     * to executeHighestPriorityTask.
     */
    public void submitModelRequest(ModelRequest<T, V> modelRequest) {
        synchronized (mAccessLock) {
            int indexOf = mModelRequests.indexOf(modelRequest);
            // exist in queue, check if it's idle state
            if (-1 != indexOf) {
                ModelRequest<T, V> existRequest = mModelRequests.get(indexOf);
                // exist & not canceled
                if (null == existRequest.getCallback() || !existRequest.getCallback().isCancelled()) {
                    existRequest.mTimeStamp = System.currentTimeMillis();
                    existRequest.mUpdated = true;
                    // Resubmission only raises priority: a lowest-priority duplicate leaves a
                    // normal entry normal.
                    if (!modelRequest.mIsLowestPriority) {
                        existRequest.mIsLowestPriority = false; // set to normal priority
                    }
                    if (RequestState.IDLE == existRequest.getRequestState()) {
                        log.d(LOG_TAG, "existing R is idle, need to execute");
                        executeHighestPriorityTask(existRequest);
                        return;                    // no need to re-submit
                    }
                    // exist & not execute yet
                    log.d(LOG_TAG, "request already exist, state: %s", existRequest.getRequestState());
                    if (RequestState.RUNNING == existRequest.getRequestState()) {
                        long duration = Math.abs(System.currentTimeMillis() - existRequest.mRunningTimeStamp);
                        // With the 20 s default, a duplicate arriving 25 s after the start removes
                        // the entry so the new request is added below.
                        if (duration > mMaxRunningTimePerTask) {// purge running state, re-run it later
                            log.w(LOG_TAG, "task already-running takes too long, remove it, and re-run later!, max: %d", mMaxRunningTimePerTask);
                            // The removed entry is not canceled through the listener here; only
                            // the recount follows.
                            mModelRequests.remove(indexOf);
                            mCurrentRunningRequest = getNumberOfRunningRequests();
                        } else
                            return;                                                                    // no need to re-submit
                    } else {
                        return;                    // no need to re-submit
                    }
                } else {
                    // A cancelled callback means the entry is dropped and the new request is added
                    // in its place.
                    log.w(LOG_TAG, "request already gets canceled by other reason, just remove, state: %s", existRequest.getRequestState());
                    mModelRequests.remove(indexOf);
                    mCurrentRunningRequest = getNumberOfRunningRequests();
                }
            }
        }

        // A full list still takes the new request even when nothing could be evicted, so the list
        // can grow past mMaxAllowedAllRequests.
        if (mModelRequests.size() < mMaxAllowedAllRequests) {
            synchronized (mAccessLock) {
                mModelRequests.add(modelRequest);
            }
        } else {
            log.d(LOG_TAG, "exceed maximum allowed, try to remove");
            synchronized (mAccessLock) {
                if (!removeOldestIdleRequest()) {
                    log.d(LOG_TAG, "can't remove the oldest");
                }
                mModelRequests.add(modelRequest);
            }
        }
        log.d(LOG_TAG, "total requests: %d  running: %d", mModelRequests.size(), mCurrentRunningRequest);
        // Passing the new request lets a TIMESTAMP request start at once if capacity allows.
        executeHighestPriorityTask(modelRequest);
    }
}
