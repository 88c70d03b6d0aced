package com.minonia.nab.sync;

/**
 * Callback interface of the reset operation
 *
 */
public interface NabResetResult {

    /**
     * called when the reset operation is finished
     */
    void onResetResult();

}
