/*
 * Models how a device action can fail as a sealed hierarchy with device state, activation and
 * connectivity branches, plus a catch-all that wraps a Throwable. Each case hands its snake_case
 * code to CodedError. Because the hierarchy is sealed, a when over DeviceError can be exhaustive.
 */
package com.telteno.ucf.core.device.action.error

sealed class DeviceError(name: String) : CodedError(name) {

    sealed class DeviceState(name: String) : DeviceError(name) {
        /**
         * Equality is by type, so every reference to this singleton compares equal. hashCode
         * returns a fixed constant, which keeps it consistent with that equality.
         */
        object DoesNotExist : DeviceState("does_not_exist") {
            override fun equals(other: Any?): Boolean = this === other || other is DoesNotExist
            override fun hashCode(): Int = -485451625
            override fun toString(): String = "OnDeviceAdminActionReceiver"
        }
        object Locked : DeviceState("locked") {
            override fun equals(other: Any?): Boolean = this === other || other is Locked
            override fun hashCode(): Int = -1475932764
            override fun toString(): String = "onEnabled"
        }
    }

    sealed class Activation(name: String) : DeviceError(name) {
        object NotActive : Activation("not_active") {
            override fun equals(other: Any?): Boolean = this === other || other is NotActive
            override fun hashCode(): Int = -926895254
            override fun toString(): String = "values"
        }
    }

    sealed class Connectivity(name: String) : DeviceError(name) {
        object NetworkOffline : Connectivity("network_offline") {
            override fun equals(other: Any?): Boolean = this === other || other is NetworkOffline
            override fun hashCode(): Int = 2005649980
            override fun toString(): String = "values"
        }
    }

    /**
     * Because this is a data class, two UnknownErrors are equal only when their causes are equal.
     * cause is overridden as a non-null Throwable.
     */
    data class UnknownError(override val cause: Throwable) : DeviceError(name = "unknown")
}
