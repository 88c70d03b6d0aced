/*
 * Presents a settings group as an always-enabled, childless Capability whose identifier is rebuilt
 * from the group's rawValue on each read; every setter discards writes. The group stores no items:
 * items() fetches them from a CapabilityManager on each call.
 */
package com.minonia.mobilecomponents.android.common.ux.capabilities.settingsmorecog

import com.minonia.mobilecomponents.android.common.service.Capability
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.service.CapabilityManager

class SettingsGroupCapability(
    private val settingsGroupIdentifier: SettingsGroupIdentifier,
    val title: String,
) : Capability {
    override var identifier: CapabilityIdentifier
        get() = CapabilityIdentifier(rawValue = settingsGroupIdentifier.rawValue)
        set(value) {}
    override var isEnabled: Boolean
        get() = true
        set(value) {}
    override var childCapabilities: List<Capability>
        get() = listOf()
        set(value) { /* no-op */ }

    fun items(capabilityManager: CapabilityManager): List<SettingsItemCapability> =
        capabilityManager.fetchCapabilities(SettingsItemCapability::class.java).filter {
            // Data-class equality compares rawValue, so a separately built
            // SettingsGroupIdentifier("general") still matches items tagged with this group.
            it.groupIdentifier == settingsGroupIdentifier
        }
}
