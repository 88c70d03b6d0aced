/*
 * Errors from fetching cleanup status: the feature is not active, or a fetch failed with a
 * transaction ID and an optional message.
 */
package com.telteno.sdk.fssdk

sealed interface PersonalDataCleanupStatusError {
    data class NotActive(val message: String) : PersonalDataCleanupStatusError {
        /**
         * Two NotActive values are equal exactly when their messages are equal, and hashCode uses
         * only the message so equal values hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as NotActive

            return message == other.message
        }

        override fun hashCode(): Int {
            return message.hashCode()
        }

        override fun toString(): String {
            return "NotActive(message=$message)"
        }
    }

    data class FailedToFetchStatus(val transactionId: String, val errorMessage: String?) : PersonalDataCleanupStatusError {
        /**
         * Equal only when both transactionId and errorMessage match, and two null messages count
         * as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as FailedToFetchStatus

            if (transactionId != other.transactionId) return false
            if (errorMessage != other.errorMessage) return false

            return true
        }

        /**
         * Hash is 31 times the transactionId hash plus the message hash, with 0 for a null
         * message; a null message gives just 31 times the ID hash.
         */
        override fun hashCode(): Int {
            var result = transactionId.hashCode()
            result = 31 * result + (errorMessage?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "FailedToFetchStatus(transactionId=$transactionId, errorMessage=$errorMessage)"
        }
    }
}
