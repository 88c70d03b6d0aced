/*
 * Wraps the icon, title and identifier given at construction into a fixed bottom bar item. Every
 * setter ignores its argument, so these values never change after creation.
 */
package com.minonia.mobilecomponents.android.common.ux.capabilities.bottombar

import com.minonia.mobilecomponents.android.common.service.Capability
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier

/** Implementation for a bottom bar item */
class BottomBarCapability(
    private val itemIcon: Int,
    private val itemTitle: String,
    private val capabilityIdentifier: CapabilityIdentifier,
) : BottomBarItemCapability {

    override val icon: Int
        get() = itemIcon

    override var title: String
        get() = itemTitle
        set(_) {}

    override var identifier: CapabilityIdentifier
        get() = capabilityIdentifier
        set(_) {}

    /**
     * Always reports enabled, and assigning false has no effect.
     */
    override var isEnabled: Boolean
        get() = true
        set(value) {}

    override var childCapabilities: List<Capability>
        get() = emptyList()
        set(_) {}
}
