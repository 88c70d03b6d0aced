/*
 * Runs a boolean action on an executor. On failure it hands a retry callback to a RetryScheduler
 * with a growing attempt count, until an attempt succeeds, the scheduler declines, or the task is
 * cancelled. execute() submits ExecutorCallback, which calls doAction. A scheduled RetryCallback
 * comes back through doRetry, which submits doAction again. All flags are guarded by mSync, while
 * calls to the scheduler, the executor and onFinished happen outside the lock.
 */
package com.zenrivio.utils;

import com.zenrivio.android.debug.McLog;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class RetryableTask {
    private static final String TAG = "RetryableTask";

    private final Callable<Boolean> mAction;

    private final Executor mExecutor;

    private final RetryScheduler mScheduler;

    private final Object mSync = new Object();

    private boolean mCancelled = false;

    /**
     * True from execute until the run ends by success, a refused schedule or cancellation.
     * Together with a null mRetryCallback it means an attempt is in progress.
     */
    private boolean mExecuting = false;

    /**
     * Reset by execute and incremented before each schedule, so the first retry is scheduled with
     * 1 and the second with 2.
     */
    private long mAttemptCount = 0L;

    /**
     * The retry currently waiting in the scheduler, if any. doRetry compares it by identity, so a
     * superseded callback that still fires does nothing.
     */
    private Runnable mRetryCallback = null;

    private final Runnable mExecutorCallback = new ExecutorCallback();

    /**
     * Without an action, subclasses must override onExecute. Otherwise the default onExecute calls
     * a null action, logs the exception and reports failure on every attempt.
     */
    public RetryableTask(
            final Executor executor, final RetryScheduler scheduler) {
        mAction = null;
        mExecutor = executor;
        mScheduler = scheduler;
    }

    public RetryableTask(
            final Callable<Boolean> action, final Executor executor,
            final RetryScheduler scheduler) {
        mAction = action;
        mExecutor = executor;
        mScheduler = scheduler;
    }

    /**
     * Always marks the task cancelled, but withdraws from the scheduler only when a retry is
     * waiting. If an attempt is running, doAction sees the flag at its next check and returns
     * without calling onFinished.
     */
    public void cancel() {
        final Runnable retryCallback;

        synchronized (mSync) {
            mCancelled = true;

            if (mExecuting && mRetryCallback != null) {
                mExecuting = false;
                retryCallback = mRetryCallback;
                mRetryCallback = null;
            } else {
                return;
            }
        }

        mScheduler.cancel(retryCallback);
    }

    public final void doAction() {
        synchronized (mSync) {
            if (mCancelled) {
                mExecuting = false;
                return;
            }
        }

        if (onExecute()) {
            synchronized (mSync) {
                mExecuting = false;
            }

            onFinished(true);
            return;
        }

        RetryCallback retryCallback;
        long count;

        synchronized (mSync) {
            if (mCancelled) {
                mExecuting = false;
                return;
            }

            mRetryCallback = retryCallback = new RetryCallback();
            count = (++ mAttemptCount);
        }

        // Scheduling happens outside the lock, so cancel, execute or doRetry may change
        // mRetryCallback in the meantime.
        final boolean scheduled = mScheduler.schedule(retryCallback, count);

        synchronized (mSync) {
            // If the field still holds this callback, it is still current: the local is cleared,
            // and a refused schedule ends the run. Otherwise another call took it over and the
            // local stays set.
            if (mRetryCallback == retryCallback) {
                retryCallback = null;

                if (!scheduled) {
                    mExecuting = false;
                    mRetryCallback = null;
                }
            }
        }

        // A superseded callback that did get scheduled is withdrawn again. onFinished(false) fires
        // only when the callback was still current and the scheduler refused it.
        if (retryCallback != null && scheduled) {
            mScheduler.cancel(retryCallback);
        } else if (retryCallback == null && !scheduled) {
            onFinished(false);
        }
    }

    /**
     * Ignores callbacks that are not current. Clearing the field before submitting means a second
     * delivery of the same callback is ignored.
     */
    public final void doRetry(final Runnable callback) {
        synchronized (mSync) {
            if (mRetryCallback != callback) {
                return;
            }

            mRetryCallback = null;
        }

        mExecutor.execute(mExecutorCallback);
    }

    /**
     * Resets the count and the cancel flag. A retry that is waiting is withdrawn and an attempt
     * runs at once instead. A call made while an attempt is executing returns without starting
     * another.
     */
    public void execute() {
        final Runnable retryCallback;

        synchronized (mSync) {
            mAttemptCount = 0L;
            mCancelled = false;

            if (mExecuting && mRetryCallback == null) {
                return;
            }

            mExecuting = true;
            retryCallback = mRetryCallback;
            mRetryCallback = null;
        }

        if (retryCallback != null) {
            mScheduler.cancel(retryCallback);
        }

        mExecutor.execute(mExecutorCallback);
    }

    /**
     * Any exception from the action counts as a failed attempt.
     */
    public boolean onExecute() {
        try {
            return mAction.call();
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "onExecute(): mAction = " + mAction);
        }

        return false;
    }

    /**
     * Called on the executor thread that ran the last attempt. The default does nothing.
     */
    public void onFinished(final boolean success) {

    }

    /**
     * schedule returns whether the callback will run later. Returning false ends the run with
     * onFinished(false).
     */
    public interface RetryScheduler {
        boolean schedule(Runnable callback, long attemptCount);

        void cancel(Runnable callback);
    }

    private final class ExecutorCallback implements Runnable {
        private RetryableTask task = RetryableTask.this;

        @Override
        public final void run() {
            task.doAction();
        }
    }

    private final class RetryCallback implements Runnable {
        private RetryableTask task = RetryableTask.this;

        @Override
        public final void run() {
            task.doRetry(this);
        }
    }
}
