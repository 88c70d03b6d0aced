package com.minonia.mobilecomponents.android.common.service

/**
 * A capability is a node in a tree of capabilities.
 */
interface Capability {

    /**
     * An instance of [CapabilityIdentifier] used to identify a `Capability`.
     */
    var identifier: CapabilityIdentifier

    /**
     * To flag the Service as Enabled.
     */
    var isEnabled: Boolean

    /**
     * The child capabilities of this capability.
     */
    var childCapabilities: List<Capability>
}
