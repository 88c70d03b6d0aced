/*
 * Decides at startup how the VPN comes back: it either publishes an auto-start event or asks for
 * the VPN rules to be applied. Nothing is published unless the ledger holds both the EULA-accepted
 * and user-authenticated states and the VPN feature is enabled.
 */
package com.zenrivio.vpn.action

import android.app.Application

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.dagger.VPNComponentProvider
import com.zenrivio.vpn.event.ApplyVPNRulesEvent
import com.zenrivio.vpn.event.AutoStartVPNEvent

import javax.inject.Inject

class ActionInitializeVPN(application: Application, event: Event) : AndroidActionASync(application, event) {
    companion object {
        const val TAG = "ActionInitializeVPN"
    }

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    lateinit var featureManager: FeatureManager


    override fun run() {
        super.run()

        val component = (application as VPNComponentProvider).getVPNComponent()
        component.inject(this)
        if (mLedgerManager.isStatePresent("eula_accepted") && mLedgerManager.isStatePresent("user_authenticated")) {
            // Only the first element of the feature-check result is used as the enabled flag.
            if (featureManager.isFeatureEnabled(Feature.VPN).first) {
                // A VPN that the user last turned on manually is started again directly; otherwise
                // the rules are applied instead of starting the VPN directly.
                if (appStateManager.isVPNStartedManually()) {
                    McLog.d(TAG, "Turning on vpn since last time it was on ")
                    Command.publish(AutoStartVPNEvent())
                } else {
                    McLog.d(TAG, "Checking on VPN rules to see if it satisfies anything")
                    Command.publish(ApplyVPNRulesEvent())
                }
            }
        }
    }
}
