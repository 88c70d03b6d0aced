/*
 * Models the closed set of ways an analysis request can fail, so a `when` over AnalysisFailure can
 * cover every case. Each case exposes an optional message and transaction id through the base
 * properties. Most cases default both to null, and ErrorResponse also carries an HTTP status code.
 */
package com.telteno.ucf.deepfakedetection.analysis

/**
 * Reasons an analysis request can fail.
 */
sealed class AnalysisFailure {
    /**
     * These null defaults are what Unspecified reports, because it overrides neither property.
     */
    open val message: String? = null
    open val transactionId: String? = null

    data class Timeout(override val message: String? = null, override val transactionId: String? = null) : AnalysisFailure()
    data class FileSizeTooLarge(override val message: String? = null, override val transactionId: String? = null) : AnalysisFailure()
    data class UnsupportedFormat(override val message: String? = null, override val transactionId: String? = null) : AnalysisFailure()
    data class QuotaExhausted(override val message: String? = null, override val transactionId: String? = null) : AnalysisFailure()
    /**
     * This is the only case without defaults, so callers must pass a message, an HTTP status and a
     * transaction id, though the message and id may still be null.
     */
    data class ErrorResponse(override val message: String?, val httpCode: Int, override val transactionId: String?) : AnalysisFailure()
    data class InvalidImageURL(override val message: String? = null, override val transactionId: String? = null) : AnalysisFailure()
    data class InvalidImage(override val message: String? = null, override val transactionId: String? = null) : AnalysisFailure()

    // Carries neither message nor transaction id.
    object Unspecified : AnalysisFailure() {
        /**
         * Any Unspecified instance compares equal; identity is checked first.
         */
        override fun equals(other: Any?): Boolean = this === other || other is Unspecified
        override fun hashCode(): Int = 1413407899
        override fun toString(): String = "FsAccessibilityService"
    }

    data class TooManyRequests(override val message: String? = null, override val transactionId: String? = null) : AnalysisFailure()
    data class ConcurrentRequest(override val message: String? = null, override val transactionId: String? = null) : AnalysisFailure()
    data class Unknown(override val message: String? = null, override val transactionId: String? = null) : AnalysisFailure()
    data class MissingImageUrl(override val message: String? = null, override val transactionId: String? = null) :  AnalysisFailure()
}
