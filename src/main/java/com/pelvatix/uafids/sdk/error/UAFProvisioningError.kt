package com.pelvatix.uafids.sdk.error

/**
 * Sealed class representing errors that may occur during the Provisioning process.
 * These errors describe why a provisioning attempt failed.
 */
sealed class UAFProvisioningError {

    /**
     * Indicates that the configuration is invalid.
     *
     * @property message Additional information or context about the invalid configuration.
     */
    data class Configuration internal constructor(
        val message: String
    ) : UAFProvisioningError()

    /**
     * Indicates that a server error occurred during provisioning.
     *
     * @property httpCode The HTTP status code returned by the server, if any.
     *
     * @property transactionId The transaction ID associated with the failed
     * provisioning request, if any.
     *
     * @property message An optional error message providing more information
     * about the server error.
     */
    data class ErrorResponse internal constructor(
        val httpCode: Int?,
        val transactionId: String?,
        val message: String?
    ) : UAFProvisioningError()

    /**
     * Indicates that the network is offline at the time
     * of provisioning.
     */
    object NetworkOffline : UAFProvisioningError()

    /**
     * Indicates that the F-Secure SDK provisioning process
     * was canceled.
     *
     * @property reason A message providing details
     * about why the provisioning process was canceled.
     */
    data class Canceled internal constructor(val reason: String) :
        UAFProvisioningError()
}
