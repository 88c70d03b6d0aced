/*
 * Compares the site-advisor and VPN states passed in by the caller with their current states. When
 * they differ, it sets the matching NeonUser background-failure flag. The VPN check runs only when
 * the stored last-known subscription flag is true.
 */
package com.pelvatix.neon.services

import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.utils.ForegroundUtils
import timber.log.Timber

suspend fun BackgroundMcafeeWorker.initiateInitializeMcafeeApi7 (lastSbState: Boolean, lastVpnState: Boolean) {
    // A null enabled state counts as false, so a last state of false with an unknown current state
    // is not flagged.
    val currentSbState = unifiedDigitalSecureImpl.isSiteAdvisorEnabled() ?: false
    Timber.tag("BackgroundMcafeeWorker").d("BackgroundMcafeeWorker SB lastSbState = $lastSbState" + "  currentSbState = $currentSbState")
    // Any mismatch sets the flag in either direction, whether last true and current false, or last
    // false and current true.
    if (lastSbState != currentSbState) {
        // The flag is only ever set to true here and is never cleared by this function.
        NeonUser.isBackgroundSilentSBFailed = true
        Timber.tag("BackgroundMcafeeWorker").d("detected safe browsing failed to start isBackgroundSilentSBFailed = " + NeonUser.isBackgroundSilentSBFailed + " accessibility service running = " + ForegroundUtils.isForegroundAvailableForProtectFeature())
    }

    val isVpnSubscribedLastKnown = LocalDataStore.getInstance(NeonApplication.appContext).getBoolean("PREMIUM_DS_SUB_LAST_KNOWN")
    if (isVpnSubscribedLastKnown == true) {
        val currentVpnState = unifiedDigitalSecureImpl.isVPNConnected() ?: false
        if (lastVpnState != currentVpnState) {
            NeonUser.isBackgroundSilentVPNFailed = true
            Timber.tag("BackgroundMcafeeWorker").d("detected vpn failed to start " + " isBackgroundSilentVPNFailed = " + NeonUser.isBackgroundSilentVPNFailed + "  foreground service running = no")
        }
        Timber.tag("BackgroundMcafeeWorker").d("BackgroundMcafeeWorker VPN lastSbState = $lastVpnState" + "   currentVpnState = $currentVpnState")
    }
}
