/*
 * Lists the ways accessing an item can fail, as a sealed tree under OperationError: an inactive
 * state, a missing or locked item, or an UnknownError that carries the original throwable. Sealing
 * lets the compiler check a when over these cases for exhaustiveness.
 */
package com.telteno.ucf.feature.core.result.errors

sealed class ItemAccessError(message: String) : OperationError(message) {
    sealed class StateError(message: String) : ItemAccessError(message) {
        object NotActive : StateError("not_active") {
            override fun equals(other: Any?): Boolean = this === other || other is NotActive
            override fun hashCode(): Int = -2028267425
            override fun toString(): String = "OnDeviceAdminActionReceiver"
        }
    }

    sealed class ItemError(message: String) : ItemAccessError(message) {
        /**
         * Being an object, DoesNotExist carries no item identifier, so callers learn only what
         * kind of failure occurred.
         */
        object DoesNotExist : ItemError("does_not_exist") {
            override fun equals(other: Any?): Boolean = this === other || other is DoesNotExist
            override fun hashCode(): Int = 1952814156
            override fun toString(): String = "values"
        }
        object Locked : ItemError("locked") {
            override fun equals(other: Any?): Boolean = this === other || other is Locked
            override fun hashCode(): Int = -1394854631
            override fun toString(): String = "valueOf"
        }
    }

    data class UnknownError(
        override val cause: Throwable
    ) : ItemAccessError(
        message = "unknown"
    )
}
