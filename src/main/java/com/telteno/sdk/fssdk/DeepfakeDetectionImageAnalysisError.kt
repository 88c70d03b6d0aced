/*
 * Lists the failure cases of a deepfake image analysis as one sealed class, so a when over it can
 * be exhaustive. Most cases carry an optional message and transaction id.
 */
package com.telteno.sdk.fssdk

sealed class DeepfakeDetectionImageAnalysisError {
    data class Unknown(val message: String? = null, val transactionId: String? = null) : DeepfakeDetectionImageAnalysisError()
    /**
     * A data object is a singleton, so this case holds no details.
     */
    data object NetworkOffline : DeepfakeDetectionImageAnalysisError()
    data class FileSizeTooLarge(val message: String? = null, val transactionId: String? = null) : DeepfakeDetectionImageAnalysisError()
    data class UnsupportedFormat(val message: String? = null, val transactionId: String? = null) : DeepfakeDetectionImageAnalysisError()
    data class InvalidImage(val message: String? = null, val transactionId: String? = null) : DeepfakeDetectionImageAnalysisError()
    data class ConcurrentRequest(val message: String? = null, val transactionId: String? = null) : DeepfakeDetectionImageAnalysisError()
    data class QuotaExhausted(val message: String? = null, val transactionId: String? = null) : DeepfakeDetectionImageAnalysisError()
    data class TooManyRequests(val message: String? = null, val transactionId: String? = null) : DeepfakeDetectionImageAnalysisError()
    /**
     * Only case with an HTTP status code; the message is required, and transactionId, though
     * nullable, has no default.
     */
    data class ErrorResponse(val message: String,
                             val httpCode: Int,
                             val transactionId: String?) : DeepfakeDetectionImageAnalysisError()
    /**
     * The message is required and this case carries no transaction id.
     */
    data class NotActive(val message: String) : DeepfakeDetectionImageAnalysisError()
    data class Timeout(val message: String? = null, val transactionId: String? = null) : DeepfakeDetectionImageAnalysisError()
}
