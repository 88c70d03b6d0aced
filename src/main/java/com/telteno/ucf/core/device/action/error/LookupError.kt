/*
 * Enumerates how looking up a device can fail: not found, an inactive activation, a device that
 * does not exist or is locked, an offline network, or an unexpected Throwable wrapped as
 * UnknownError. NotFound stands alone at the top level. The other cases are grouped in sealed
 * branches, so a when can handle a whole branch as one case.
 */
package com.telteno.ucf.core.device.action.error

sealed class LookupError(name: String) : CodedError(name) {

    object NotFound : LookupError("not_found") {
        override fun equals(other: Any?): Boolean = this === other || other is NotFound
        override fun hashCode(): Int = -1758080750
        override fun toString(): String = "values"
    }

    sealed class Activation(name: String) : LookupError(name) {
        object NotActive : Activation("not_active") {
            override fun equals(other: Any?): Boolean = this === other || other is NotActive
            override fun hashCode(): Int = -2144289152
            override fun toString(): String = "onEnabled"
        }
    }

    /**
     * This branch holds two cases, so a when over DeviceState needs both DoesNotExist and Locked
     * to be exhaustive.
     */
    sealed class DeviceState(name: String) : LookupError(name) {
        object DoesNotExist : DeviceState("does_not_exist") {
            override fun equals(other: Any?): Boolean = this === other || other is DoesNotExist
            override fun hashCode(): Int = 2125084205
            override fun toString(): String = "values"
        }
        object Locked : DeviceState("locked") {
            override fun equals(other: Any?): Boolean = this === other || other is Locked
            override fun hashCode(): Int = -399240262
            override fun toString(): String = "onDisableRequested"
        }
    }

    sealed class Connectivity(name: String) : LookupError(name) {
        object NetworkOffline : Connectivity("network_offline") {
            override fun equals(other: Any?): Boolean = this === other || other is NetworkOffline
            override fun hashCode(): Int = -789234458
            override fun toString(): String = "onDisableRequested"
        }
    }

    /**
     * Wraps the underlying failure as a non-null cause, and data-class equality compares that
     * cause.
     */
    data class UnknownError(override val cause: Throwable) :
        LookupError(name = "unknown")
}
