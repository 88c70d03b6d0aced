/*
 * Classifies failures of remote item operations by combining the item, state and network groups
 * that the other error types use separately, plus an UnknownError wrapper. Each singleton passes a
 * fixed key such as "locked" or "network_offline" to OperationError.
 */
package com.telteno.ucf.feature.core.result.errors

sealed class RemoteItemError(message: String) : OperationError(message) {
    sealed class ItemError(message: String) : RemoteItemError(message) {
        object DoesNotExist : ItemError("does_not_exist") {
            /**
             * equals accepts any DoesNotExist, not only this reference, and hashCode returns a
             * constant, so equal values always hash alike.
             */
            override fun equals(other: Any?): Boolean = this === other || other is DoesNotExist
            override fun hashCode(): Int = -549239684
            override fun toString(): String = "onDisableRequested"
        }
        object Locked : ItemError("locked") {
            override fun equals(other: Any?): Boolean = this === other || other is Locked
            override fun hashCode(): Int = 990759241
            override fun toString(): String = "values"
        }
    }

    sealed class StateError(message: String) : RemoteItemError(message) {
        object NotActive : StateError("not_active") {
            override fun equals(other: Any?): Boolean = this === other || other is NotActive
            override fun hashCode(): Int = -1123609457
            override fun toString(): String = "onDisableRequested"
        }
    }

    sealed class NetworkError(message: String) : RemoteItemError(message) {
        object NetworkOffline : NetworkError("network_offline") {
            override fun equals(other: Any?): Boolean = this === other || other is NetworkOffline
            override fun hashCode(): Int = 71129143
            override fun toString(): String = "valueOf"
        }
    }

    /**
     * Wraps any throwable that no specific case covers; its cause overrides the inherited member,
     * so code holding only the base type can read it.
     */
    data class UnknownError(
        override val cause: Throwable
    ) : RemoteItemError(
        message = "unknown"
    )
}
