/*
 * On detection of an open Wi-Fi network, applies the insecure-connection VPN rules. It uses the
 * same gate as the secure-Wi-Fi action: setup must be complete and the limited data allowance must
 * not be at 0. Only appStateManager and vpnConnectionRulesManager are read in run.
 */
package com.zenrivio.vpn.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.VPNManagerUI
import com.zenrivio.vpn.VpnConnectionRulesManager
import com.zenrivio.vpn.dagger.VPNComponentProvider
import com.zenrivio.vpn.provider.ExternalDependencyProvider
import javax.inject.Inject

class OpenWifiDetectedVpnAction(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject lateinit var vpnConnectionRulesManager: VpnConnectionRulesManager
    @Inject lateinit var externalDependencyProvider: ExternalDependencyProvider
    @Inject lateinit var vpnManager: VPNManagerUI
    @Inject lateinit var appStateManager: AppStateManager

    override fun run() {
        super.run()
        (application as VPNComponentProvider).getVPNComponent().inject(this)
        val vpnSetupCompleted = appStateManager.getVpnSetupComplete()
        // Reached only when the plan is limited and exactly 0 remains; an unlimited plan never
        // counts as reached.
        val isVpnLimitReached = (!appStateManager.isDataUnlimited() && appStateManager.getVpnBandWidthRemaining() == 0)
        McLog.d(TAG, "vpnSetupCompleted :  $vpnSetupCompleted" + ", isVpnLimitReached : " + isVpnLimitReached)
        if (vpnSetupCompleted && !isVpnLimitReached) {
            McLog.d(TAG, "apply insecure connection rules ")
            // This is the insecure-network rule set, unlike applySecureConnectionRules, which runs
            // on a regular Wi-Fi connect.
            vpnConnectionRulesManager.applyInsecureConnectionRules()
        }
    }

    companion object {
        const val TAG = "OpenWifiDetectedVpnAction"
    }
}
