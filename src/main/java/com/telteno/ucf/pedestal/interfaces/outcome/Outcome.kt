/*
 * Models the result of a request as one of four cases, with each failure carrying an error value.
 * Callers wrap a result in Success, Failure, Cancelled or the single Pending object and read it
 * back through that case's accessors. The worker errors extend Failure and pass their message up
 * as its value, so error() on them returns that message. Each of them overrides equality itself,
 * matching only its own type over all its fields.
 */
package com.telteno.ucf.pedestal.interfaces.outcome

import java.util.UUID

/**
 * Closed set of results: a `when` over an Outcome can cover every case without an else branch.
 * Cases compare by value, field by field, not by identity.
 *
 * An outcome is a value ([Success]), a failure with its error ([Failure]), a cancelled request
 * ([Cancelled]) or a request still running ([Pending]); the worker errors below are failures.
 */
sealed class Outcome<out T, out E> {

    /**
     * The value property, the data getter and value() all return the same held value.
     */
    data class Success<out T>(val value: T) : Outcome<T, Nothing>() {
        val data: T get() = value
        fun value(): T = value
    }

    /**
     * Open so the worker errors below can extend it; equality requires the same runtime class, so
     * Failure("x") never equals NetworkOffline("x") although both hold "x".
     */
    open class Failure<out E>(val value: E) : Outcome<Nothing, E>() {
        val error: E get() = value
        fun error(): E = value

        override fun equals(other: kotlin.Any?): kotlin.Boolean =
            other != null && other.javaClass == javaClass && (other as Failure<*>).value == value

        override fun hashCode(): Int = value?.hashCode() ?: 0
        override fun toString(): String = "Failure(value=$value)"
    }

    data class Cancelled(val reason: String?) : Outcome<Nothing, Nothing>()

    /**
     * It holds no state, so every use of Pending refers to the same one instance.
     */
    object Pending : Outcome<Nothing, Nothing>() {
        override fun toString(): String = "Pending"
    }

    /**
     * Hashes as message.hashCode(), the same as a plain Failure holding that message, but equality
     * still tells the two apart by type.
     */
    class NetworkOffline(val message: String) : Failure<String>(message) {
        override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is NetworkOffline) return false

            if (message != other.message) return false

            return true
        }

        override fun hashCode(): Int {
            return message.hashCode()
        }

        override fun toString(): String {
            return "NetworkOffline(message=$message)"
        }

    }

    class BackendUrlMissing(val message: String) : Failure<String>(message) {
        override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is BackendUrlMissing) return false

            if (message != other.message) return false

            return true
        }

        override fun hashCode(): Int {
            return message.hashCode()
        }

        override fun toString(): String {
            return "BackendURLMissing(message=$message)"
        }

    }

    /**
     * workerId takes part in equality, so two values with the same message, one with a null
     * workerId and one with it set, are unequal.
     */
    class Configuration(val message: String, val workerId: UUID?) : Failure<String>(message) {
        override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is Configuration) return false

            if (message != other.message) return false
            if (workerId != other.workerId) return false

            return true
        }

        override fun hashCode(): Int {
            // With a null workerId the hash is 31 times message.hashCode(), plus 0.
            var result = message.hashCode()
            result = 31 * result + (workerId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Configuration(message=$message, workerId=$workerId)"
        }
    }

    /**
     * The message becomes the Failure value, so error() returns null here whenever message is
     * null.
     */
    class HttpResponse(
        val workerId: UUID?,
        val message: String?,
        val httpCode: Int?,
        val transactionId: String?,
    ) : Failure<String?>(message) {
        override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is HttpResponse) return false

            if (workerId != other.workerId) return false
            if (message != other.message) return false
            if (httpCode != other.httpCode) return false
            if (transactionId != other.transactionId) return false

            return true
        }

        override fun hashCode(): Int {
            // With all four fields null, every step adds 0 to a running 0, giving a hash of 0.
            var result = workerId?.hashCode() ?: 0
            result = 31 * result + (message?.hashCode() ?: 0)
            result = 31 * result + (httpCode?.hashCode() ?: 0)
            result = 31 * result + (transactionId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "HttpResponse(workerId=$workerId, message=$message, httpCode=$httpCode, transactionId=$transactionId)"
        }
    }
}
