/*
 * Runs onTaskRun repeatedly on a handler, first after mDelay and then every interval set on the
 * task. start and stop only swap the current task under the lock and post the real state change to
 * the handler. As a result the started flag, the start and stop callbacks and the reposting all
 * happen on the handler's thread, in the order they were posted.
 */
package com.zenrivio.utils;

import android.os.Handler;

import com.zenrivio.android.concurrent.BackgroundWorker;

/**
 * To start and stop a repeat Timer task whose delay and interval can be adjusted.
 */
public abstract class AdjustableRepeatTimer {
    protected long mDelay;
    protected Handler mHandler;
    /**
     * Null while stopped; each start makes a new RunnableTask, so a stopped task is never
     * restarted.
     */
    private RunnableTask mCurrentTask;

    public AdjustableRepeatTimer() {
        mHandler = BackgroundWorker.getSharedHandler();
    }

    public AdjustableRepeatTimer(Handler handler) {
        mHandler = handler;
    }

    public class RunnableTask implements Runnable {
        private long mInterval;
        /**
         * Starts true so that the first posted start passes its isStopped check.
         */
        private boolean mStopped = true;

        public static boolean isStopped(RunnableTask task) {
            return task.mStopped;
        }

        public static void markStarted(RunnableTask task) {
            task.setStarted();
        }

        public static void markStopped(RunnableTask task) {
            task.setStopped();
        }

        private void setStarted() {
            mStopped = false;
        }

        private void setStopped() {
            mStopped = true;
        }

        @Override
        public void run() {
            if (!mStopped) {
                onTaskRun(this);
                // Reposts itself after each run; mInterval is 0 until setInterval is called, and
                // in that case it reposts with no delay.
                mHandler.postDelayed(this, mInterval);
            }
        }

        public void setInterval(long interval) {
            mInterval = interval;
        }
    }

    private void scheduleTaskStart(final RunnableTask currentTask) {
        mHandler.post(new Runnable() {
            @Override
            public final void run() {
            	if ((currentTask != null) && (RunnableTask.isStopped(currentTask))) {
                    RunnableTask.markStarted(currentTask);
                    onTaskStart(currentTask);
                    mHandler.postDelayed(currentTask, mDelay);
                }
            }
        });
    }

    private void scheduleTaskStop(final RunnableTask currentTask) {
        mHandler.post(new Runnable() {
            @Override
            public final void run() {
                if ((currentTask != null) && (!RunnableTask.isStopped(currentTask))) {
                    RunnableTask.markStopped(currentTask);
                    onTaskStop(currentTask);
                    // Removing callbacks cancels the next run already posted by run or by the
                    // start.
                    mHandler.removeCallbacks(currentTask);
                }
            }
        });
    }

    /**
     * User can change delay in the subclass with synchronized method.
     */
    public abstract void onTaskRun(RunnableTask currentTask);

    public abstract void onTaskStart(RunnableTask currentTask);

    public abstract void onTaskStop(RunnableTask currentTask);

    /**
     * To start the Timer task
     */
    public synchronized void start() {
        if (mCurrentTask == null) {
            mCurrentTask = new RunnableTask();
            scheduleTaskStart(mCurrentTask);
        }
    }

    /**
     * To stop the Timer task
     */
    public synchronized void stop() {
        if (mCurrentTask != null) {
            scheduleTaskStop(mCurrentTask);
            // Cleared at once so that a following start can create a new task. That start is
            // posted after this stop, so the handler stops the old task first.
            mCurrentTask = null;
        }
    }

    /**
     * Return if the timer is started already.
     */
    public boolean isStarted() {
        synchronized (this) {
            return mCurrentTask != null;
        }
    }
}
