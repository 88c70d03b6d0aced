/*
 * Collects the VPN state flow and hands every emission to a SecureVpnStateCollector. The call
 * suspends until the flow completes or the calling coroutine is cancelled.
 */
package com.pelvatix.neon.ui.activities

/**
 * Collects Secure VPN state changes and handles permission/connection state.
 */
internal suspend fun collectSecureVpnState(
    activity: NeonMainActivity,
    tag: String,
    secureVpnViewModel: com.pelvatix.neon.ui.viewmodels.SecureVpnViewModel,
    loadingToggleViewModel: com.pelvatix.fintech.atomic.ui.viewmodels.LoadingToggleViewModel
) {
    // Starts false and is shared by reference with the collector, so the permission-asked state
    // carries across emissions.
    val hasPermissionBeenAsked = kotlin.jvm.internal.Ref.BooleanRef()

    activity.unifiedDigitalSecureImpl.startVpnStateFlow.collect(
        SecureVpnStateCollector(
            tag = tag,
            secureVpnViewModel = secureVpnViewModel,
            activity = activity,
            loadingToggleViewModel = loadingToggleViewModel,
            hasPermissionBeenAsked = hasPermissionBeenAsked
        )
    )
}
