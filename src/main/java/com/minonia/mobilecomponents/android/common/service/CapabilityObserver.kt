package com.minonia.mobilecomponents.android.common.service

/***
 * Observes activations of capabilities.
 */
interface CapabilityObserver {

    /**
     * Called when a [Capability] was activated.
     */
    fun wasActivated(capability: Capability)
}
