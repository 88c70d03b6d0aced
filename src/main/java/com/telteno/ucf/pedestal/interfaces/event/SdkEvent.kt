package com.telteno.ucf.pedestal.interfaces.event

/** What a feature hands to the SDK's observers. */
sealed class SdkEvent {
    /** A value of the feature. */
    data class Payload<T>(val value: T) : SdkEvent()
}
