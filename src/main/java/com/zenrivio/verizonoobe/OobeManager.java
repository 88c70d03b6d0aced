package com.zenrivio.verizonoobe;

import android.content.Context;

/**
 * The background (OOBE) registration as the upgrade flow sees it: whether a pending registration
 * still needs a retry, and running that retry ({@link OobeRetryHandler} keeps the pending
 * registration and its retries).
 */
public class OobeManager {

    private static OobeManager sInstance;

    private final OobeRetryHandler mRetryHandler;

    private OobeManager(Context context) {
        mRetryHandler = OobeRetryHandler.getInstance(context);
    }

    public static synchronized OobeManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OobeManager(context);
        }
        return sInstance;
    }

    /** A registration is pending and no retry is waiting for its alarm. */
    public boolean needsRetry() {
        return mRetryHandler.hasPendingRegistration() && !mRetryHandler.isRetryScheduled();
    }

    /** Runs one retry of the pending registration now. */
    public void retry() {
        mRetryHandler.execute();
    }
}
