package com.zenrivio.utils;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.network.NetworkManager;
import com.zenrivio.android.network.NetworkManagerDelegate;

/**
 * Retries a task either through an optional backoff delegate while the network satisfies the
 * restriction, or by waiting for network availability and then posting the task after a delay plus
 * jitter. Only one callback is monitored at a time.
 */
public final class NetworkingRetryStrategy extends AbsRetryStrategy
    implements NetworkManager.NetworkObserver, Runnable {
    private static final String TAG = "NetworkingRetryStrategy";

    private final Context mContext;
    private final NetworkManager.Constraint mRestriction;
    private final long mDelayAfterConnected;
    private final RetryableTask.RetryScheduler mBackoffDelegate;

    private Runnable mCallback;

    private long mSelfTryCount;
    private long mDelegateTryCount;

    /**
     * NetworkingRetryStrategy constructor
     * @param context context on which the network monitoring needs to be done
     * @param restriction NetworkManager.Constraint for using NetworkManager
     * @param delayAfterConnected delayed duration after connection
     * @param backoffDelegate RetryScheduler
     * @param maxRetries maximum retries
     * @param maxElapsedTime maximum elapsed time
     * @param randomJitter random jitter
     */
    public NetworkingRetryStrategy(Context context,
                                   NetworkManager.Constraint restriction,
                                   long delayAfterConnected,
                                   final RetryableTask.RetryScheduler backoffDelegate,
                                   long maxRetries, long maxElapsedTime, long randomJitter) {
        super(maxRetries, maxElapsedTime, randomJitter);

        // Both counters start at 1 so the first self and delegate attempts pass try number 1.
        mSelfTryCount = 1;
        mDelegateTryCount = 1;
        mCallback = null;
        // Application context is kept so this long-lived object holds no Activity.
        mContext = context.getApplicationContext();
        mRestriction = restriction;
        mDelayAfterConnected = delayAfterConnected;
        mBackoffDelegate = backoffDelegate;
    }

    /**
     * AbsRetryStrategy cancel method
     * @param runnable the runnable to be canceled in retry
     */
    @Override
    public final void cancel(Runnable runnable) {
        McLog.INSTANCE.d(TAG, "cancel(" + runnable + "), this = " + this);

        // Monitoring state is changed under the lock; handler removal and delegate cancel happen
        // outside it.
        synchronized (this) {
            stopNetworkMonitoringLocked(runnable);
        }
        getSharedHandler().removeCallbacks(runnable);
        delegateCancel(runnable);
    }

    /**
     * NetworkObserver onNetworkAvailable callback
     */
    @Override
    public final void onNetworkAvailable() {
        // Network callbacks may arrive on another thread; the check and repost run on the shared
        // handler instead.
        getSharedHandler().post(this);
    }

    /**
     * NetworkObserver onNetworkLost callback
     */
    @Override
    public final void onNetworkLost() {}

    /**
     * Runnable run method
     */
    @Override
    public final void run() {
        // The observer is registered with Constraint.Any, so availability of any network can fire
        // this; the real restriction is checked here.
        if (! isNetworkReady()) {
            return;
        }

        McLog.INSTANCE.d(TAG, "Network established! this = " + this);

        synchronized (this) {
            if (null == mCallback) {
                return;
            }

            // Once connected, delegate backoff restarts from its first try.
            mDelegateTryCount = 1;
            getSharedHandler().postDelayed(mCallback, mDelayAfterConnected + getJitter());
            // Unregister only after posting, and only if mCallback is still this callback.
            stopNetworkMonitoringLocked(mCallback);
        }
    }

    /**
     * AbsRetryStrategy schedule method
     * @param runnable the runnable to be running in retry
     * @param tryCount retry number
     * @return true if scheduled
     */
    @Override
    public final boolean schedule(Runnable runnable, long tryCount) {
        McLog.INSTANCE.d(TAG, "schedule(" + runnable + ", " + tryCount + "), this = " + this);

        // A new first try from the caller resets the self counter; the delegate counter is reset
        // only on reconnection.
        if (1 == tryCount) {
            mSelfTryCount = 1;
        }

        // Passing 1 checks only the elapsed-time limit, before any delegate attempt.
        if (isExpired(1)) {
            McLog.INSTANCE.d(TAG, "Expired (elapsed time)!");
            return false;
        }

        // While the network is ready, the delegate handles backoff and the self counter is
        // untouched.
        if (delegateSchedule(runnable, mDelegateTryCount)) {
            McLog.INSTANCE.d(TAG, "Delegated!");
            ++mDelegateTryCount;
            return true;
        }

        // Self attempts count against the retry limit only when waiting for the network.
        if (isExpired(mSelfTryCount)) {
            McLog.INSTANCE.d(TAG, "Expired!");
            return false;
        }

        synchronized (this) {
            startNetworkMonitoringLocked(runnable);
        }

        ++mSelfTryCount;

        McLog.INSTANCE.d(TAG, "Scheduled!");

        return true;
    }

    private void delegateCancel(Runnable runnable) {
        if (null != mBackoffDelegate) {
            mBackoffDelegate.cancel(runnable);
        }
    }

    private boolean delegateSchedule(Runnable runnable, long tryCount) {
        return (null != mBackoffDelegate)
            && isNetworkReady()
            && mBackoffDelegate.schedule(runnable, tryCount);
    }

    private boolean isNetworkReady() {
        NetworkManagerDelegate manager = new NetworkManagerDelegate(mContext);
        return manager.isActiveNetworkSatisfied(mRestriction);
    }

    private void startNetworkMonitoringLocked(Runnable callback) {
        // Registers the observer only once; a later schedule just replaces the callback being
        // waited on.
        if (null == mCallback) {
            NetworkManagerDelegate manager = new NetworkManagerDelegate(mContext);
            manager.registerNetworkObserver(NetworkManager.Constraint.Any, this);
        }

        mCallback = callback;
    }

    private void stopNetworkMonitoringLocked(Runnable callback) {
        // Identity check: cancelling a runnable that is not the current callback leaves monitoring
        // running.
        if (callback == mCallback) {
            NetworkManagerDelegate manager = new NetworkManagerDelegate(mContext);
            manager.unregisterNetworkObserver(this);

            mCallback = null;
        }
    }

    /**
     * @return String containing the class members info
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(256);

        builder.append("NetworkingRetryStrategy { mRestriction = ")
            .append(mRestriction)
            .append(", mDelayAfterConnected = ")
            .append(mDelayAfterConnected)
            .append(", mBackoffDelegate = ")
            .append(mBackoffDelegate)
            .append(", mSelfTryCount = ")
            .append(mSelfTryCount)
            .append(", mDelegateTryCount = ")
            .append(mDelegateTryCount)
            .append(", mCallback = ")
            .append(mCallback)
            .append(" }");

        return builder.toString();
    }

    public static class Builder {
        private NetworkManager.Constraint mRestriction;
        private long mDelayAfterConnected;
        private RetryableTask.RetryScheduler mBackoffStrategy;
        private long mMaxRetries;
        private long mMaxElapsedTime;
        private long mRandomJitter;

        /**
         * NetworkingRetryStrategy Builder constructor
         */
        public Builder() {
            mRestriction = NetworkManager.Constraint.Any;
            mDelayAfterConnected = 0;
            mBackoffStrategy = null;
            // Defaults mean no retry or elapsed-time limit, no delay, no jitter and any network.
            mMaxRetries = Long.MAX_VALUE;
            mMaxElapsedTime = Long.MAX_VALUE;
            mRandomJitter = 0;
        }

        /**
         * Sets Restrict
         * @param restriction NetworkManager.Constraint for monitoring Network
         * @return Builder
         */
        public Builder setRestriction(NetworkManager.Constraint restriction) {
            mRestriction = restriction;
            return this;
        }

        /**
         * Sets the delay duration after connection
         * @param delay duration
         * @return Builder
         */
        public Builder setDelayAfterConnected(long delay) {
            mDelayAfterConnected = delay;
            return this;
        }

        /**
         * Sets Back Off strategy
         * @param delegate backoffStrategy
         * @return Builder
         */
        public Builder setBackoffStrategy(RetryableTask.RetryScheduler delegate) {
            mBackoffStrategy = delegate;
            return this;
        }

        /**
         * Sets maximum elapsed time
         * @param maxElapsedTime maximum elapsed time
         * @return Builder
         */
        public Builder setMaxElapsedTime(long maxElapsedTime) {
            mMaxElapsedTime = maxElapsedTime;
            return this;
        }

        /**
         * Sets maximum retries
         * @param maxRetries for try
         * @return Builder
         */
        public Builder setMaxRtries(long maxRetries) {
            mMaxRetries = maxRetries;
            return this;
        }

        /**
         * Sets the random jitter
         * @param jitter to be random
         * @return Builder
         */
        public Builder setRandomJitter(long jitter) {
            mRandomJitter = jitter;
            return this;
        }

        /**
         * Builds NetworkingRetryStrategy
         * @param context used for network monitoring
         * @return NetworkingRetryStrategy
         */
        public NetworkingRetryStrategy build(Context context) {
            return new NetworkingRetryStrategy(context, mRestriction, mDelayAfterConnected
                , mBackoffStrategy, mMaxRetries, mMaxElapsedTime, mRandomJitter);
        }
    }
}
