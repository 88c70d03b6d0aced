/*
 * Classifies activation failures as a closed set: a single inactive-state singleton, or an
 * UnknownError that wraps the underlying throwable, so callers can match every case exhaustively
 * with when.
 */
package com.telteno.ucf.feature.core.result.errors

sealed class ActivationError(message: String) : OperationError(message) {
    sealed class StateError(message: String) : ActivationError(message) {
        object NotActive : StateError("not_active") {
            override fun equals(other: Any?): Boolean = this === other || other is NotActive
            override fun hashCode(): Int = -675568594
            override fun toString(): String = "onEnabled"
        }
    }

    data class UnknownError(
        override val cause: Throwable
    ) : ActivationError(
        message = "unknown"
    )
}
