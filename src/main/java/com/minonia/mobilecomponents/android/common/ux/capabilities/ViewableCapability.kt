/*
 * Supplies defaults for composable capabilities, so an implementer only has to provide
 * ContentView. The identifier, enabled state and children come from fixed getters, and their
 * setters throw away any assigned value.
 */
package com.minonia.mobilecomponents.android.common.ux.capabilities

import androidx.compose.runtime.Composable

import com.minonia.mobilecomponents.android.common.service.Capability
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier

import java.util.Collections

/** A composable [Capability] containing a content providing method [ContentView] */
interface ViewableCapability : Capability {

    /** The content of the view */
    @Composable fun ContentView()

    /**
     * Built from toString on every read, so an implementer that overrides toString also changes
     * its identifier.
     */
    override var identifier: CapabilityIdentifier
        get() = CapabilityIdentifier(this.toString())
        set(_) {}

    override var isEnabled: Boolean
        get() = true
        set(value) {}

    override var childCapabilities: List<Capability>
        get() = Collections.emptyList()
        set(_) {}
}
