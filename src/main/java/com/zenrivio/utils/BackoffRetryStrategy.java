package com.zenrivio.utils;

import com.zenrivio.android.debug.McLog;

/**
 * The default backoff strategy for retries. One can set the initial delay, maximum
 * delay and multiplier used to delay the execution of retries, limit the maximum
 * total elapsed time of the whole process, the maximum number of the retries, and the
 * time-variance for every retry. Each delay is the previous one times the multiplier,
 * capped by the maximum delay.
 */
public final class BackoffRetryStrategy extends AbsRetryStrategy {
    private static final String TAG = "BackoffRetryStrategy";
    private final long mInitialInterval;
    private final long mMaxInterval;
    private final double mMultiplier;
    private long mPreviousDelay;

    /**
     * Constructor.
     *
     * @param initialDelay the initial delay between two retries.
     * @param delayCeiling the upper bound of the delay.
     * @param multiplier   the multiplier to calculate the next delay.
     * @param maxRetries   the maximum retries scheduled during the entire process.
     * @param maxElapsed   the maximum elapsed time that the entire process is expected to spend.
     * @param jitter       the time variance used in the delay.
     */
    public BackoffRetryStrategy(long initialDelay, long delayCeiling, double multiplier,
                                long maxRetries, long maxElapsed, long jitter) {
        super(maxRetries, maxElapsed, jitter);
        mInitialInterval = initialDelay;
        mMaxInterval = delayCeiling;
        mMultiplier = multiplier;
    }

    @Override
    public final void cancel(Runnable task) {
        McLog.INSTANCE.d(TAG, "cancel(" + task + "), this = " + this);
        getSharedHandler().removeCallbacks(task);
    }

    /**
     * Schedule a retry according to the strategy.
     *
     * @param task The retry task to be scheduled.
     * @param numTries The number of tries including this time.
     *
     * @return true if the retry is scheduled successfully;
     *         false otherwise.
     */
    @Override
    public final boolean schedule(Runnable task, long numTries) {
        McLog.INSTANCE.d(TAG, "schedule(" + task + ", " + numTries + "), this = " + this);
        if (isExpired(numTries)) {
            McLog.INSTANCE.d(TAG, "Expired!");
            return false;
        }

        long delay = mInitialInterval;
        // Try 1 always uses the initial interval and resets the chain.
        if (1L != numTries) {
            // Each delay is the last base delay times the multiplier, without jitter, capped at
            // the maximum. With the defaults: 1000, 1660, 2755, and so on up to one day.
            delay = (long)(mPreviousDelay * mMultiplier);
            if (delay > mMaxInterval) delay = mMaxInterval;
        }
        // Stored before jitter is added, so jitter never grows the later delays.
        mPreviousDelay = delay;
        delay += getJitter(); // Calculate the jitter each time.
        McLog.INSTANCE.d(TAG, "Scheduled! delay = " + delay);
        // All strategies share one handler, so cancel() removes every queued instance of this
        // runnable.
        return getSharedHandler().postDelayed(task, delay);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(128);
        builder.append("BackoffRetryStrategy { mInitialInterval = ");
        builder.append(mInitialInterval);
        builder.append(", mMaxInterval = ");
        builder.append(mMaxInterval);
        builder.append(", mMultiplier = ");
        builder.append(mMultiplier);
        builder.append(", mPreviousDelay = ");
        builder.append(mPreviousDelay);
        return builder.append(" }").toString();
    }

    public static class Builder {
        private long mInitialInterval = 1000L;
        /**
         * 86400000 ms is one day.
         */
        private long mMaxInterval = 86400000L;
        private double mMultiplier = 1.66;
        /**
         * Long.MAX_VALUE turns off both the retry count and the elapsed time limits.
         */
        private long mMaxRetries = Long.MAX_VALUE;
        private long mMaxElapsedTime = Long.MAX_VALUE;
        private long mRandomJitter = 0L;

        public Builder setInitialInterval(long Interval) {
            mInitialInterval = Interval;
            return this;
        }

        public Builder setMaxInterval(long delayCeiling) {
            mMaxInterval = delayCeiling;
            return this;
        }

        public Builder setMultiplier(double multiplier) {
            mMultiplier = multiplier;
            return this;
        }

        public Builder setMaxRtries(long maxRetries) {
            mMaxRetries = maxRetries;
            return this;
        }

        public Builder setMaxElapsedTime(long maxElapsed) {
            mMaxElapsedTime = maxElapsed;
            return this;
        }

        public Builder setRandomJitter(long jitter) {
            mRandomJitter = jitter;
            return this;
        }

        public BackoffRetryStrategy build() {
            return new BackoffRetryStrategy(
                    mInitialInterval, mMaxInterval, mMultiplier, mMaxRetries,
                    mMaxElapsedTime, mRandomJitter);
        }
    }
}
