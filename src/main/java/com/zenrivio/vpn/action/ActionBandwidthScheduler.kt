/*
 * Publishes a bandwidth-expired event when a VPN plan change has been recorded and the VPN limit
 * is not unlimited, and clears the plan-change flag in that case. ActionRestartVPN sets that flag,
 * and this action consumes it.
 */
package com.zenrivio.vpn.action

import android.app.Application

import com.android.mcafee.common.event.VPNBandwidthExpiredEvent
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.dagger.VPNComponentProvider

import javax.inject.Inject

class ActionBandwidthScheduler(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var mAppStateManager: AppStateManager

    override fun run() {
        super.run()

        val component = (application as VPNComponentProvider).getVPNComponent()
        component.inject(this)

        if (mAppStateManager.getVpnPlanChange()) {
            // -1 marks an unlimited VPN plan
            if (featureManager.getLimit(Feature.VPN)?.toInt() != -1) {
                McLog.d(TAG, "plan changed");
                mAppStateManager.setVpnPlanChange(false)
                Command.publish(VPNBandwidthExpiredEvent())
            }
        }
    }

    companion object {
        val TAG: String = ActionBandwidthScheduler::class.java.simpleName
    }
}
