/*
 * A capability that exposes an AnalyticsService. Its default getters report it as always enabled,
 * with no child capabilities and an identifier built from toString(). The default setters discard
 * any assigned value.
 */
package com.minonia.android.analytics.api

import com.minonia.mobilecomponents.android.common.service.Capability
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier

interface AnalyticsCapability : Capability {
    val analyticsService: AnalyticsService
    override var isEnabled: Boolean
        get() = true
        set(value) {}
    override var childCapabilities: List<Capability>
        get() = emptyList()
        set(value) {}
    override var identifier: CapabilityIdentifier
        get() = CapabilityIdentifier(toString())
        set(value) {}
}
