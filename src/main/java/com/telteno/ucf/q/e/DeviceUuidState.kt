/*
 * Two-value state, Idle or Requested, held by the device UUID store and set from boolean updates.
 */
package com.telteno.ucf.q.e

sealed class DeviceUuidState {
    object Idle : DeviceUuidState() {
        /**
         * Equality goes by type, so any Idle instance compares equal, and hashCode is a fixed
         * constant to match.
         */
        override fun equals(other: Any?): Boolean = this === other || other is Idle
        override fun hashCode(): Int = -711095058
        override fun toString(): String = "OnDeviceAdminActionReceiver"
    }

    object Requested : DeviceUuidState() {
        override fun equals(other: Any?): Boolean = this === other || other is Requested
        override fun hashCode(): Int = 622916081
        override fun toString(): String = "onDisableRequested"
    }
}
