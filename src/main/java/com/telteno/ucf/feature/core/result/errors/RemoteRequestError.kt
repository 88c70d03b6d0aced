/*
 * Covers remote request failures that involve no specific item: a not-active state, an offline
 * network, or an unexpected throwable kept as the cause. Unlike RemoteItemError, it has no
 * ItemError group.
 */
package com.telteno.ucf.feature.core.result.errors

sealed class RemoteRequestError(message: String) : OperationError(message) {
    sealed class StateError(message: String) : RemoteRequestError(message) {
        object NotActive : StateError("not_active") {
            override fun equals(other: Any?): Boolean = this === other || other is NotActive
            override fun hashCode(): Int = -1482998667
            override fun toString(): String = "onDisableRequested"
        }
    }

    sealed class NetworkError(message: String) : RemoteRequestError(message) {
        object NetworkOffline : NetworkError("network_offline") {
            override fun equals(other: Any?): Boolean = this === other || other is NetworkOffline
            override fun hashCode(): Int = -1415303151
            override fun toString(): String = "onDisableRequested"
        }
    }

    /**
     * Two UnknownErrors are equal exactly when their causes are equal, because cause is the only
     * constructor property.
     */
    data class UnknownError(
        override val cause: Throwable
    ) : RemoteRequestError(
        message = "unknown"
    )
}
