package com.minonia.nab.sync;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Interface specifying the progression of a sync,
 *
 */
public interface NabSyncProgressState {

    /**
     * Contact information sync State.
     *
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ NabSyncState.Sending, NabSyncState.Receiving, NabSyncState.End, NabSyncState.Unknown })
    @interface NabSyncState {
        /**
         * The content is currently being copied from the phone to the backup
         * server.
         */
        int Sending = 1;

        /**
         * The content is currently being restored from the backup server to the
         * phone.
         */
        int Receiving = 2;

        /**
         * The content backup or restore process is finished.
         */
        int End = 3;

        /**
         * Unknown state.
         */
        int Unknown = 4;
    }

    /**
     * Return the state of the sync.
     *
     * @return the state of the sync.
     */
    @NabSyncState
    int getState();

    /**
     * Return the number of copied contacts i.e. received or sent.
     *
     * @return number of contacts received or sent.
     */
    int getNumberReceivedOrSent();

    /**
     * Return the number of contacts not yet sent or received.
     *
     * @return number of contacts not yet sent or received.
     */
    int getNumberToReceiveOrSend();

    /**
     * Return the number of objects already synced.
     *
     * @return number of objects already synced.
     */
    int getNumberSynchronised();

}
