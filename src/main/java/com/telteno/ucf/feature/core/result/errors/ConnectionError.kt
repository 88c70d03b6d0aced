/*
 * Models connection failures as a sealed tree under OperationError, with a state group, a network
 * group and an UnknownError wrapper. Each case passes a fixed snake_case message key up to the
 * base class.
 */
package com.telteno.ucf.feature.core.result.errors

sealed class ConnectionError(message: String) : OperationError(message) {
    sealed class StateError(message: String) : ConnectionError(message) {
        object NotActive : StateError("not_active") {
            override fun equals(other: Any?): Boolean = this === other || other is NotActive
            override fun hashCode(): Int = 488674652
            override fun toString(): String = "values"
        }
    }

    sealed class NetworkError(message: String) : ConnectionError(message) {
        object NetworkOffline : NetworkError("network_offline") {
            /**
             * Equality is by type, so any NetworkOffline instance compares equal to this one, and
             * the constant hashCode keeps that consistent with equals.
             */
            override fun equals(other: Any?): Boolean = this === other || other is NetworkOffline
            override fun hashCode(): Int = -1780134006
            override fun toString(): String = "onEnabled"
        }
    }

    data class UnknownError(
        override val cause: Throwable
    ) : ConnectionError(
        message = "unknown"
    )
}
