/*
 * Restarts the VPN after an app upgrade, but only once VPN setup has finished or the
 * bandwidth-expired dialog has been shown; otherwise it does nothing. The injected fields are
 * filled by the component injection inside run, so they must not be read before that call.
 */
package com.zenrivio.vpn.action

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.VpnConnectionRulesManager
import com.zenrivio.vpn.dagger.VPNComponentProvider
import com.zenrivio.vpn.data.VpnDataManager

import javax.inject.Inject

class ActionAppUpgradeVPN(application: Application, event: Event) : AndroidActionASync(application, event) {
    companion object {
        const val TAG = "ActionAppUpgradeVPN"
    }

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var vpnDataManager: VpnDataManager

    @Inject
    lateinit var vpnConnectionRulesManager: VpnConnectionRulesManager

    override fun run() {
        super.run()

        val component = (application as VPNComponentProvider).getVPNComponent()
        component.inject(this@ActionAppUpgradeVPN)

        McLog.d(TAG, "run() ")

        // The retry flag is set before the restart, so it is already stored when reStartVPN runs.
        if(appStateManager.getVpnSetupComplete() || appStateManager.isVpnbandwidthExpiredDialogShown()) {
            appStateManager.setShouldReTryRequestPlanChanged(true)
            vpnConnectionRulesManager.reStartVPN(true)
        }
    }
}
