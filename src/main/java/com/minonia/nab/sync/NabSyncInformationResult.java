package com.minonia.nab.sync;

/**
 * Callback interface to retrieve the sync information.
 *
 */
public interface NabSyncInformationResult {

    /**
     * Called when the sync resulting information is
     * retrieved.
     *
     * @param syncInformation
     *            resulting information.
     */
    void onSyncInformationResult(NabSyncInformation syncInformation);

}
