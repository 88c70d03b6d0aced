package com.telteno.sdk.fssdk

/**
 * Errors that can occur during remote deepfake detection image analysis.
 */
sealed class DeepfakeDetectionRemoteImageAnalysisError {
    /**
     * The analysis instance is not active.
     */
    data class NotActive(val message: String) : DeepfakeDetectionRemoteImageAnalysisError()

    /**
     * The image URL or resource is missing or not provided.
     * Contains optional message describing the issue.
     * Transaction ID may be provided.
     */
    data class MissingImageUrl(
        val message: String? = null,
        val transactionId: String? = null
    ) : DeepfakeDetectionRemoteImageAnalysisError()

    /**
     * The image URL or resource is invalid or not supported.
     * Contains optional message describing the issue.
     */
    data class InvalidImageUrl(
        val message: String? = null,
        val transactionId: String? = null
    ) : DeepfakeDetectionRemoteImageAnalysisError()

    /**
     * The file size for analysis exceeds the allowed limit.
     * Contains optional message describing the issue.
     */
    data class FileSizeTooLarge(val message: String? = null, val transactionId: String? = null) :
        DeepfakeDetectionRemoteImageAnalysisError()

    /**
     * No internet connection is available for image analysis.
     */
    data object NetworkOffline : DeepfakeDetectionRemoteImageAnalysisError()

    /**
     * The client has made too many requests.
     * Contains optional message describing the issue.
     */
    data class TooManyRequests(
        val message: String? = null,
        val transactionId: String? = null
    ) : DeepfakeDetectionRemoteImageAnalysisError()

    /**
     * The scanning quota has been exhausted.
     */
    data class QuotaExhausted(
        val message: String? = null,
        val transactionId: String? = null
    ) : DeepfakeDetectionRemoteImageAnalysisError()

    /**
     * An image analysis request is already in progress for this instance.
     */
    data class ConcurrentRequest(
        val message: String? = null,
        val transactionId: String? = null
    ) : DeepfakeDetectionRemoteImageAnalysisError()

    /**
     * An error response was received from the backend.
     * Contains the error message, the HTTP status code and an optional transaction ID.
     */
    data class ErrorResponse(
        val message: String,
        val httpCode: Int,
        val transactionId: String?,
    ) : DeepfakeDetectionRemoteImageAnalysisError()

    /**
     * A timeout occurred while waiting for image analysis.
     * Contains optional message describing the timeout.
     */
    data class Timeout(
        val message: String? = null,
        val transactionId: String? = null
    ) : DeepfakeDetectionRemoteImageAnalysisError()

    /**
     * An unknown or unexpected error occurred during image analysis.
     * Contains optional message describing the error.
     */
    data class Unknown(val message: String? = null, val transactionId: String? = null) :
        DeepfakeDetectionRemoteImageAnalysisError()
}
