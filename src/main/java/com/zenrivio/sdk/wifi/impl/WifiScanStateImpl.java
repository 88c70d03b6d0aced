package com.zenrivio.sdk.wifi.impl;

import com.zenrivio.sdk.wifi.WifiScanState;

/**
 * The state of a {@link WifiScanTaskImpl}; the task synchronizes on it while changing the status.
 */
public class WifiScanStateImpl implements WifiScanState {

    private volatile int mStatus = STATUS_WAITING;
    private volatile long mStartTime = System.currentTimeMillis();
    private volatile long mEndTime = 0;

    @Override
    public int getStatus() {
        return mStatus;
    }

    /** Sets the status; a final status (completed, canceled, failed) also stops the clock. */
    public void setStatus(int status) {
        mStatus = status;
        if (status == STATUS_COMPLETED || status == STATUS_CANCELED || status == STATUS_FAILED) {
            mEndTime = System.currentTimeMillis();
        }
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
        mEndTime = 0;
    }

    @Override
    public long getElapsedTime() {
        final long end = mEndTime != 0 ? mEndTime : System.currentTimeMillis();
        return end - mStartTime;
    }
}
