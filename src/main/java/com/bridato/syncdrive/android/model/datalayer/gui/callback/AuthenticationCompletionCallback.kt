package com.bridato.syncdrive.android.model.datalayer.gui.callback

/**
 * Interface definition for a callback to be invoked when an authentication request completes.
 */
interface AuthenticationCompletionCallback {

    fun onSuccess()

    /**
     * The exception may be null, so a failure can be reported without a cause.
     */
    fun onFailure(exception: Exception?)
}
