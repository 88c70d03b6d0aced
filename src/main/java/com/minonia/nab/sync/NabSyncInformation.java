package com.minonia.nab.sync;

/**
 * Interface holding some information about a sync progression or result.
 *
 */
public interface NabSyncInformation {

    /**
     * Return the last sync resulting status.
     *
     * @return one of NabSyncStatus values. RESULT_NONE is returned if
     *         there's no known last sync., or last sync has been performed
     *         without the check of the result
     */
    int getLastSyncStatus();

    /**
     * Returns the last successful sync time, -1 if it is not known.
     *
     * @return the last successful sync time.
     */
    long getLastSuccessSyncTime();

    /**
     * Return the number of item copied to the server since the last successful sync. Can be
     * -1 if this number is unknown.
     *
     * @return the number of item copied to the server since the last successful sync.
     */
    int getSyncedItemCount();

    /**
     * Return the number of contacts treated by the current or last sync action.
     * This value is typically the total number of contacts (device or
     * server-side) at the beginning of the sync. Returns -1 if this number is
     * unknown, typically because no sync was yet done.
     *
     * @return Return the number of contacts treated by the current or last sync
     *         action.
     */
    int getTotalItemCount();

    /**
     * Return the number of contacts not backed up to the server.
     *
     * @return Return 0 if no pending contacts; Return >0 if there are pending contacts;
     *          Returns -1 if this number is unknown;
     */
    int getPendingItemCount();

}
