package com.telteno.sdk.fssdk.internal.common

/**
 * Events that a feature SDK hands to the event dispatcher of the core.
 */
sealed class SdkEvent {

    /** The feature finished its initialization and reported its first state. */
    class Initialized : SdkEvent() {
        override fun equals(other: Any?): Boolean = other is Initialized
        override fun hashCode(): Int = javaClass.hashCode()
        override fun toString(): String = "Initialized"
    }
}
