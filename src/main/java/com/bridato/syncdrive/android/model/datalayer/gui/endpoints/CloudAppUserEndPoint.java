package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

/**
 * Cancel affects only the operation running on this instance.
 */
public interface CloudAppUserEndPoint extends UserEndPoint {

    /**
     * Cancels the operation running over this instance.
     */
    void cancel();
}
