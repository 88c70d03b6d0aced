package com.telteno.sdk.fssdk.internal.events

/**
 * Usage events that the SDK reports about the devices of the account.
 */
sealed class SdkEvent {

    /** One device of the account's device group was read. */
    class DeviceEvent : SdkEvent() {
        override fun equals(other: Any?): Boolean = other is DeviceEvent
        override fun hashCode(): Int = javaClass.hashCode()
        override fun toString(): String = "DeviceEvent"
    }
}
