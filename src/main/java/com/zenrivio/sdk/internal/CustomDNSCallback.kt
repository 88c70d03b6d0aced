package com.zenrivio.sdk.internal

/**
 * Reports the outcome of an asynchronous DNS-related operation, either success or a failure
 * message.
 */
interface CustomDNSCallback {

    /**
     * Gets invoked when the operation is successfully done.
     */
    fun onSuccess()

    /**
     * Gets invoked when there is an error during the operation.
     * @errorMessage represent the reason of the failure.
     */
    fun onError(errorMessage: String)
}
