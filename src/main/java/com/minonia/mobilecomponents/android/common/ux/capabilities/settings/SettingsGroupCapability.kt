/*
 * Presents a settings group as an always-enabled Capability with no children, whose identifier is
 * found by matching its title; every setter discards writes.
 */
package com.minonia.mobilecomponents.android.common.ux.capabilities.settings

import com.minonia.mobilecomponents.android.common.service.Capability
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier

class SettingsGroupCapability(
    val title: String,
    private val groupIdentifier: SettingsGroupIdentifier,
) : Capability {
    /**
     * Matches title against each rawValue on every read: title "settings_app_identifier" yields
     * the second entry, and a title with no match throws IndexOutOfBoundsException.
     */
    override var identifier: CapabilityIdentifier
        get() = groupIdentifier.identifierList.filter { it.rawValue == title }[0]
        set(value) {}
    override var isEnabled: Boolean
        get() = true
        set(value) {}
    override var childCapabilities: List<Capability>
        get() = listOf()
        set(value) { /* no-op */ }
}
