package com.zenrivio.utils;

import android.os.Handler;
import android.os.SystemClock;

import com.zenrivio.android.concurrent.BackgroundWorker;

public abstract class AbsRetryStrategy implements RetryableTask.RetryScheduler {
    /**
     * The handler on which all retry tasks are scheduled.
     */
    private static final Handler sSharedHandler = BackgroundWorker.getSharedHandler();
    /**
     * Both limits use the same units as SystemClock.elapsedRealtime(), which is milliseconds.
     */
    private final long mMaxElapsedTime;
    private final long mMaxRetries;
    /**
     * Stays 0 until a first try is seen. A strategy that starts at a try above 1 measures elapsed
     * time from boot.
     */
    private long mInitiationTime = 0L;
    private final long mRandomJitter;

    /**
     * Constructor.
     * @param maxRetries The maximum retries scheduled.
     * @param maxElapsedTime The maximum time expected to spend.
     * @param randomJitter The random jitter generated.
     */
    public AbsRetryStrategy(long maxRetries, long maxElapsedTime, long randomJitter) {
        mMaxRetries = maxRetries;
        mMaxElapsedTime = maxElapsedTime;
        mRandomJitter = randomJitter;
    }

    public static final Handler getSharedHandler() {
        return sSharedHandler;
    }

    /**
     * Get the jitter, a random value in [0, mRandomJitter), or 0 when no jitter is configured.
     *
     * @return The jitter used for this retry.
     */
    public final long getJitter() {
        // nextLong(bound) needs a positive bound, so a negative jitter throws here; 0 turns jitter
        // off.
        return 0L == mRandomJitter ? 0L : LocalRandom.current().nextLong(mRandomJitter);
    }

    /**
     * Test whether the input parameters indicates an expired scheduling. The first try
     * resets the initiation time used for the elapsed time check.
     *
     * @param numTries The number of tries including the current.
     *
     * @return true if the retries or the elapsed time exceed their limits;
     *         false otherwise.
     */
    public final boolean isExpired(long numTries) {
        if (1L == numTries) {
            // Try 1 restarts the clock, so one strategy object can be reused for a new series of
            // retries.
            mInitiationTime = SystemClock.elapsedRealtime();
        }
        // numTries counts the current try, so with maxRetries 3 tries 1 to 3 run and try 4
        // expires.
        return numTries > mMaxRetries ||
               SystemClock.elapsedRealtime() - mInitiationTime > mMaxElapsedTime;
    }
}
