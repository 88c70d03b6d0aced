package com.telteno.ucf.h.a

/**
 * Error of an identity-monitoring call: [transactionId] is the id of the failed request when the
 * service gave one, [errorMessage] its text.
 */
sealed class MonitoringError(val transactionId: String? = null, val errorMessage: String? = null) {

    /** The text of the error, or the transaction id when there is no text. */
    fun details(): String? = errorMessage ?: transactionId

    /** No network connection. */
    object NetworkOffline : MonitoringError()

    /** The item or breach does not exist. */
    class NotFound(transactionId: String?) : MonitoringError(transactionId) {
        fun id(): String? = transactionId
    }

    /** A confirmation code could not be sent or checked. */
    sealed class ConfirmationError(transactionId: String?) : MonitoringError(transactionId) {
        class ItemAlreadyConfirmed(transactionId: String?) : ConfirmationError(transactionId) {
            fun item(): String? = transactionId
        }

        class ConfirmationUnavailable(transactionId: String?) : ConfirmationError(transactionId) {
            fun reason(): String? = transactionId
        }

        /** Too many codes were asked for; the next one can be asked for later. */
        class CoolDown(transactionId: String?) : ConfirmationError(transactionId) {
            fun retryAfter(): String? = transactionId
        }
    }

    /** The primary contact cannot be removed while other contacts are monitored. */
    sealed class PrimaryError(transactionId: String?) : MonitoringError(transactionId) {
        class PrimaryContact(transactionId: String?) : PrimaryError(transactionId) {
            fun reason(): String? = transactionId
        }
    }

    /** The service answered with an error status ([httpCode]). */
    class ErrorResponse(val httpCode: Int?, transactionId: String?, message: String?) :
        MonitoringError(transactionId, message) {
        fun code(): Int? = httpCode
        /** The transaction id, which the SDK mappers read through this name. */
        fun message(): String? = transactionId
    }

    /** Any other failure, with its text. */
    class Unknown(message: String?) : MonitoringError(null, message)
}
