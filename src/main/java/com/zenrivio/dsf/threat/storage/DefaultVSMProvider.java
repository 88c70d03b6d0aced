package com.zenrivio.dsf.threat.storage;

/**
 * The VSM storage used until the host sets its own: counters kept in memory, engine log off.
 */
public class DefaultVSMProvider implements VSMStorageManager {

    private long mTotalThreatRemovedCount = 0;
    private long mLastThreatFoundTime = 0;

    @Override
    public synchronized long getTotalThreatRemovedCount() {
        return mTotalThreatRemovedCount;
    }

    @Override
    public synchronized void setTotalThreatRemovedCount(long count) {
        mTotalThreatRemovedCount = count;
    }

    @Override
    public synchronized long getLastThreatFoundTime() {
        return mLastThreatFoundTime;
    }

    @Override
    public synchronized void setLastThreatFoundTime(long time) {
        mLastThreatFoundTime = time;
    }

    @Override
    public int getLogLevel() {
        return 0;
    }

    @Override
    public int getLogFileCount() {
        return 1;
    }
}
