package com.telteno.sdk.fssdk

/**
 * Represents the possible errors that can occur when retrieving deepfake detection quota information.
 *
 * This sealed class defines various error types that can be encountered during quota retrieval operations,
 * providing specific information for each failure scenario.
 */
sealed class DeepfakeDetectionQuotaError {
    /**
     * Occurs when the network connection is not available.
     *
     * This error indicates that the device does not have an active internet connection
     * and the request cannot be completed.
     */
    data object NetworkOffline : DeepfakeDetectionQuotaError()

    /**
     * Occurs when the requested feature is not currently active.
     *
     * @property message The reason why the feature is not active
     */
    data class NotActive(val message: String) : DeepfakeDetectionQuotaError()

    /**
     * Occurs when the server returns an error response.
     *
     * @property message Detailed error message from the server
     * @property httpCode The HTTP status code of the error response
     * @property transactionId Optional transaction identifier for tracking the failed request
     */
    data class ErrorResponse(val message: String, val httpCode: Int, val transactionId: String?) :
        DeepfakeDetectionQuotaError()
    /**
     * Occurs when too many requests have been made.
     *
     * @property message Optional error message
     * @property transactionId Optional transaction identifier for tracking the failed request
     */
    data class TooManyRequests(val message: String? = null, val transactionId: String? = null) :
        DeepfakeDetectionQuotaError()

    /**
     * Occurs when the request times out.
     *
     * @property message Optional error message
     * @property transactionId Optional transaction identifier for tracking the failed request
     */
    data class Timeout(val message: String? = null, val transactionId: String? = null) :
        DeepfakeDetectionQuotaError()

    /**
     * Occurs for any unrecognized or unexpected errors.
     *
     * @property message Optional error message
     * @property transactionId Optional transaction identifier for tracking the failed request
     */
    data class Unknown(val message: String? = null, val transactionId: String? = null) :
        DeepfakeDetectionQuotaError()
}
