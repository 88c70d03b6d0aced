package com.minonia.nab.sync;

/**
 * Callback interface to learn about the retrieved pending contact number.
 *
 */
public interface NabPendingContactsResult {

    /**
     * Called when the pending contacts number is received.
     *
     * @param pendingItemCount
     *            Number of pending contacts
     */
    void onPendingContactsResult(int pendingItemCount);

}
