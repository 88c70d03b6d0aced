/*
 * Runnable wrapper that holds an alive lock from construction until the wrapped work finishes,
 * optionally with a timed partial wake lock. It orders tasks by priority so they can be used in
 * priority queues. Its trace component and name come from the wrapped runnable when that is a
 * TraceableRunnable, otherwise "anonymous".
 */
package com.zenrivio.android.alivelock;

import android.content.Context;
import android.os.PowerManager;

import androidx.annotation.NonNull;

import com.zenrivio.android.annotation.FindBugsSuppressWarnings;
import com.zenrivio.android.debug.TraceableRunnable;

@FindBugsSuppressWarnings({
        "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE"
        , "EQ_COMPARETO_USE_OBJECT_EQUALS"
})
public final class AliveTask extends TraceableRunnable implements Comparable<AliveTask> {
    private final Context mContext;
    private final Runnable mTarget;
    private final AliveLock mAliveLock;
    private final int mPriority;


    public AliveTask(Context context, Runnable runnable, long timeout) {
        this(context, runnable, 0, timeout);
    }

    public AliveTask(Context context, Runnable runnable, int priority, long timeout) {
        super(
                runnable instanceof TraceableRunnable
                        ? ((TraceableRunnable) runnable).getComponent() : "anonymous"
                , runnable instanceof TraceableRunnable
                        ? ((TraceableRunnable) runnable).getName() : "anonymous");
        mContext = context.getApplicationContext();
        mTarget = runnable;
        mPriority = priority;

        // The lock is acquired here rather than in run, so it is already held while the task waits
        // in a queue.
        AliveLockManager manager = new AliveLockManagerDelegate(context);
        mAliveLock = manager.acquireAliveLock(
                runnable instanceof TraceableRunnable
                        ? ((TraceableRunnable) runnable).getName() : "anonymous");

        if (timeout > 0) {
            // A timeout of 0 or less skips the wake lock, but the alive lock is still held.
            mAliveLock.acquireWakeLock(context, PowerManager.PARTIAL_WAKE_LOCK, timeout);
        }
    }

    @Override
    public final int compareTo(@NonNull AliveTask that) {
        // Higher priority sorts first: with this at 5 and that at 1, the result is -4, so this
        // comes before that.
        return that.mPriority - this.mPriority;
    }

    @Override
    public final void run() {
        try {
            mTarget.run();
        } finally {
            // Released in finally, so a throwing target still drops the alive lock and any
            // attached wake lock.
            mAliveLock.release(mContext);
        }
    }

}
