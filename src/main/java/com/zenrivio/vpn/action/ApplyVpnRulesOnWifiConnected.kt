/*
 * When Wi-Fi connects, applies the secure-connection VPN rules, but only if VPN setup has finished
 * and the data allowance is not used up. Otherwise the event is only logged.
 */
package com.zenrivio.vpn.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.VpnConnectionRulesManager
import com.zenrivio.vpn.dagger.VPNComponentProvider
import javax.inject.Inject

class ApplyVpnRulesOnWifiConnected(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject lateinit var vpnConnectionRulesManager: VpnConnectionRulesManager

    @Inject  lateinit var appStateManager: AppStateManager

    override fun run() {
        super.run()

        (application as VPNComponentProvider).getVPNComponent().inject(this)

        val vpnSetupCompleted = appStateManager.getVpnSetupComplete()
        // The limit counts as reached only on a limited plan with exactly 0 remaining. For
        // example, limited with 0 gives true, limited with 500 gives false, and unlimited with 0
        // gives false.
        val isVpnLimitReached = (!appStateManager.isDataUnlimited() && appStateManager.getVpnBandWidthRemaining() == 0)
        McLog.d(TAG, "vpnSetupCompleted :  $vpnSetupCompleted" + ", isVpnLimitReached : " + isVpnLimitReached)

        // Both conditions must hold; an unfinished setup skips the rules even when bandwidth
        // remains.
        if (vpnSetupCompleted && !isVpnLimitReached) {
            McLog.d(TAG, "apply secure connection rules")
            vpnConnectionRulesManager.applySecureConnectionRules()
        }
    }

    companion object {
        const val TAG = "ApplyVpnRulesOnWifiConnected"
    }
}
