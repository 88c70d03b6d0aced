/*
 * Defines a closed set of request error cases, each carrying an optional message and transaction
 * id through the shared base properties. Unknown and ErrorResponse require a message, and
 * ErrorResponse also holds an HTTP status code. Timeout and TooManyRequests default both fields to
 * null. Each subclass hand-writes value equality over its own fields after an exact type check, so
 * instances of different subclasses never compare equal, even with identical fields.
 */
package com.telteno.ucf.deepfakedetection.model

internal sealed class RequestError(

    open val message: String?,
    open val transactionId: String?

) {
    /**
     * Singleton with both fields null, so equality depends only on the type and the hash is a
     * fixed constant.
     */
    internal object Empty : RequestError(message = null, transactionId = null) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Empty) return false
            return true
        }

        override fun hashCode(): Int {
            return -565290189
        }

        override fun toString(): String {
            return "valueOf"
        }
    }

    internal class Unknown(
        override val message: String,
        override val transactionId: String?
    ) : RequestError(message, transactionId) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Unknown) return false
            if (message != other.message) return false
            if (transactionId != other.transactionId) return false

            return true
        }

        /**
         * A null transactionId contributes 0, so Unknown("x", null) hashes to "x".hashCode() * 31.
         */
        override fun hashCode(): Int {
            var result = message.hashCode()
            result = 31 * result + (transactionId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Unknown(message=$message, transactionId=$transactionId)"
        }
    }

    internal class ErrorResponse(
        override val message: String,
        val httpCode: Int,
        override val transactionId: String?
    ) : RequestError(message, transactionId) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorResponse) return false
            if (message != other.message) return false
            if (httpCode != other.httpCode) return false
            if (transactionId != other.transactionId) return false

            return true
        }

        /**
         * httpCode is mixed in between message and transactionId, so two responses differing only
         * in status code usually hash differently.
         */
        override fun hashCode(): Int {
            var result = message.hashCode()
            result = 31 * result + httpCode
            result = 31 * result + (transactionId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ErrorResponse(message=$message, httpCode=$httpCode, transactionId=$transactionId)"
        }
    }

    /**
     * With both defaults left in place, Timeout() equals every other Timeout() and hashes to 0,
     * since 31 * 0 + 0 = 0.
     */
    internal class Timeout(
        override val message: String? = null,
        override val transactionId: String? = null
    ) : RequestError(message, transactionId) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Timeout) return false
            if (message != other.message) return false
            if (transactionId != other.transactionId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = message?.hashCode() ?: 0
            result = 31 * result + (transactionId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Timeout(message=$message, transactionId=$transactionId)"
        }
    }

    /**
     * Has the same fields and defaults as Timeout, but the exact type check in equals keeps
     * TooManyRequests(m, t) unequal to Timeout(m, t).
     */
    internal class TooManyRequests(
        override val message: String? = null,
        override val transactionId: String? = null
    ) : RequestError(message, transactionId) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TooManyRequests) return false
            if (message != other.message) return false
            if (transactionId != other.transactionId) return false

            return true
        }

        /**
         * A null message starts the hash at 0 and a null transactionId adds 0, matching the
         * null-safe comparison in equals.
         */
        override fun hashCode(): Int {
            var result = message?.hashCode() ?: 0
            result = 31 * result + (transactionId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "TooManyRequests(message=$message, transactionId=$transactionId)"
        }
    }
}
