/*
 * Reacts to a plan or provisioning change once VPN setup is complete or the bandwidth-expired
 * dialog has been shown. It records a plan change for ActionBandwidthScheduler. It then restarts
 * the VPN directly when the provision ID changed, or otherwise requests a plan change and reports
 * back through callBack.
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

class ActionRestartVPN(application: Application, event: Event) : AndroidActionASync(application, event) {
    companion object {
        const val TAG = "ActionRestartVPN"
    }

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var vpnDataManager: VpnDataManager

    @Inject
    lateinit var vpnConnectionRulesManager: VpnConnectionRulesManager

    private val callBack = ActionRestartVPNCallBack()

    override fun run() {
        super.run()

        val component = (application as VPNComponentProvider).getVPNComponent()
        component.inject(this@ActionRestartVPN)
        // The safe cast gives null when the key is missing or is not a Boolean, and true == null
        // is false, so both cases take the plan-change request path.
        val isProvisionIdChanged : Boolean? = event.data["is_provision_id_changed"] as? Boolean
        McLog.d(TAG, "run() isProvisionIdChanged : $isProvisionIdChanged")

        if(appStateManager.getVpnSetupComplete() || appStateManager.isVpnbandwidthExpiredDialogShown()) {
            appStateManager.setVpnPlanChange(true)
            if(true == isProvisionIdChanged) {
                vpnConnectionRulesManager.reStartVPN()
            } else {
                vpnDataManager.requestPlanChange(callBack)
            }
        }
    }
}
