package com.telteno.ucf.interfaces

import kotlinx.coroutines.flow.StateFlow

/** What the SDK keeps about its activation across runs. */
interface ActivationStorage {

    /** The SDK build number that completed the last setup; 0 before the first one. */
    var sdkVersion: Int

    /** The Android API level seen by the last setup. */
    var lastKnownOsApiVersion: Int

    /** Whether the SDK has been activated (provisioned) on this device. */
    val isActivated: Boolean

    /** Marks the SDK activated. */
    fun activate()

    /** Whether the SDK is activated, now and on each change. */
    fun activationState(): StateFlow<Boolean>

    /** Forgets everything stored. */
    fun reset()
}
