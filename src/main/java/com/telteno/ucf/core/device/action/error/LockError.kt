/*
 * Lists the failures a lock request can end in: a missing device, an inactive activation, an
 * offline network, a device that is already locked, or a wrapped unexpected Throwable. Each case
 * passes its code string to CodedError. The sealed nesting lets callers match a whole branch, such
 * as Connectivity, as one case.
 */
package com.telteno.ucf.core.device.action.error

sealed class LockError(name: String) : CodedError(name) {

    sealed class DeviceState(name: String) : LockError(name) {
        object DoesNotExist : DeviceState("does_not_exist") {
            override fun equals(other: Any?): Boolean = this === other || other is DoesNotExist
            override fun hashCode(): Int = -966739849
            override fun toString(): String = "OnDeviceAdminActionReceiver"
        }
    }

    sealed class Activation(name: String) : LockError(name) {
        object NotActive : Activation("not_active") {
            override fun equals(other: Any?): Boolean = this === other || other is NotActive
            override fun hashCode(): Int = -145274038
            override fun toString(): String = "values"
        }
    }

    sealed class Connectivity(name: String) : LockError(name) {
        object NetworkOffline : Connectivity("network_offline") {
            override fun equals(other: Any?): Boolean = this === other || other is NetworkOffline
            override fun hashCode(): Int = 549002844
            override fun toString(): String = "values"
        }
    }

    /**
     * AlreadyLocked sits directly under LockError rather than inside a branch, so matching
     * LockError.DeviceState does not cover it.
     */
    object AlreadyLocked : LockError(name = "already_locked") {
        override fun equals(other: Any?): Boolean = this === other || other is AlreadyLocked
        override fun hashCode(): Int = 695347278
        override fun toString(): String = "onDisableRequested"
    }

    data class UnknownError(override val cause: Throwable) :
        LockError(name = "unknown")
}
