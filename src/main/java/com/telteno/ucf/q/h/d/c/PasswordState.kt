/*
 * Models the ways a password operation can fail as a closed hierarchy on CodedState, passing each
 * case's fixed tag to the base class. Most cases are singletons. Lookup, Connectivity and Inactive
 * group related cases so one is-check matches a whole group, and UnknownError wraps any Throwable.
 */
package com.telteno.ucf.q.h.d.c

import com.telteno.upstream.model.Severity

/**
 * Failure reasons of a password operation, each tagged with its error code.
 */
sealed class PasswordState(tag: String) : CodedState(tag) {

    data object PasswordMustDiffer : PasswordState("password_must_differ") {
        override fun toString(): String = "valueOf"
    }

    data object ValidationFailed : PasswordState("validation_failed") {
        override fun toString(): String = "FsAccessibilityService"
    }

    data object PasswordMismatch : PasswordState("password_mismatch") {
        /**
         * Only this case overrides severity here; the rest keep what CodedState supplies.
         */
        override val severity = Severity.MINOR

        override fun toString(): String = "OnDeviceAdminActionReceiver"
    }

    /**
     * Sealed, so a when over Lookup covers exactly NotFound and Locked.
     */
    sealed class Lookup(tag: String) : PasswordState(tag) {

        data object NotFound : Lookup("does_not_exist") {
            override fun toString(): String = "onDisableRequested"
        }

        data object Locked : Lookup("locked") {
            override fun toString(): String = "valueOf"
        }
    }

    sealed class Connectivity(tag: String) : PasswordState(tag) {

        data object Offline : Connectivity("network_offline") {
            override fun toString(): String = "onDisableRequested"
        }
    }

    sealed class Inactive(tag: String) : PasswordState(tag) {

        data object NotActive : Inactive("not_active") {
            override fun toString(): String = "OnDeviceAdminActionReceiver"
        }
    }

    data object Conflict : PasswordState("conflict") {
        override fun toString(): String = "values"
    }

    class UnknownError(private val cause: Throwable) : PasswordState("unknown") {
        /**
         * Exposes the wrapped throwable through the error property inherited from CodedState.
         */
        override val error: Throwable
            get() = cause

        override fun toString(): String = "UnknownError(cause=$cause)"

        /**
         * Two separate UnknownError instances are equal when their causes are equal.
         */
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is UnknownError -> false
                cause != other.cause -> false
                else -> true
            }
        }

        /**
         * Hashes only the cause, matching equals.
         */
        override fun hashCode(): Int = cause.hashCode()
    }
}
