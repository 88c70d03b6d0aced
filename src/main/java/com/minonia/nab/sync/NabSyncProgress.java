package com.minonia.nab.sync;

/**
 * Callback interface to receive information related to the backup progression.
 *
 */
public interface NabSyncProgress {

    /**
     * Method called when the backup starts.
     *
     */
    void onStart();

    /**
     * Method called when the backup progresses.
     *
     * @param state
     *            current progress state of the backup.
     */
    void onProgress(NabSyncProgressState state);

    /**
     * Method called when the backup either succeeds or fails.
     *
     * @param result
     *            one of the NabSyncStatus values
     * @param numObjectsReceivedFromServer
     *            the number of transferred objects (0 means no new content)
     */
    void onEnd(int result, int numObjectsReceivedFromServer);

}
