/*
 * Value holder for one sync-information snapshot: the constructor sets all five fields, the
 * getters return them unchanged, and toString formats them for logging.
 */
package com.minonia.nab.sync;

import java.util.Date;
import java.util.Locale;

public class NabSyncInformationImpl implements NabSyncInformation {
    /**
     * One of the NabSyncStatus constants, for example RESULT_NONE in the placeholder built by the
     * abstract sync manager.
     */
    private int lastSyncStatus;
    /**
     * Milliseconds value, or -1 when unknown.
     */
    private long lastSuccessSyncTime;
    private int syncedItemCount;
    private int totalItemCount;
    /**
     * Contacts not yet backed up; -1 when unknown.
     */
    private int pendingItemCount;

    public NabSyncInformationImpl(final int lastSyncStatus, final long lastSuccessSyncTime, final int syncedItemCount, final int totalItemCount,
            final int pendingItemCount) {
        this.lastSyncStatus = lastSyncStatus;
        this.lastSuccessSyncTime = lastSuccessSyncTime;
        this.syncedItemCount = syncedItemCount;
        this.totalItemCount = totalItemCount;
        this.pendingItemCount = pendingItemCount;
    }

    /**
     * @see com.minonia.nab.sync.NabSyncInformation#getLastSuccessSyncTime()
     */
    @Override
    public long getLastSuccessSyncTime() {
        return lastSuccessSyncTime;
    }

    /**
     * @see com.minonia.nab.sync.NabSyncInformation#getLastSyncStatus()
     */
    @Override
    public int getLastSyncStatus() {
        return lastSyncStatus;
    }

    /**
     * @see com.minonia.nab.sync.NabSyncInformation#getPendingItemCount()
     */
    @Override
    public int getPendingItemCount() {
        return pendingItemCount;
    }

    /**
     * @see com.minonia.nab.sync.NabSyncInformation#getSyncedItemCount()
     */
    @Override
    public int getSyncedItemCount() {
        return syncedItemCount;
    }

    /**
     * @see com.minonia.nab.sync.NabSyncInformation#getTotalItemCount()
     */
    @Override
    public int getTotalItemCount() {
        return totalItemCount;
    }

    @Override
    public String toString() {
        final Locale locale = Locale.ROOT;
        final StringBuilder sb = new StringBuilder();
        // The time is always formatted as a Date, so the unknown value -1 prints as one
        // millisecond before the epoch rather than as -1.
        sb.append("[LastSyncStatus = ").append(getLastSyncStatus()).append(", LastSuccessSyncTime = ")
                .append(new Date(getLastSuccessSyncTime())).append(", SyncedItemCount = ").append(getSyncedItemCount())
                .append(", TotalItemCount = ").append(getTotalItemCount()).append(", PendingItemCount=").append(getPendingItemCount()).append("]");
        return sb.toString();
    }

}
