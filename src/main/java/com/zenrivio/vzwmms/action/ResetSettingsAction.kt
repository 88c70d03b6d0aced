/*
 * Clears local app state on a reset and then announces that the reset is done. run injects the
 * lateinit managers first, so no helper may be called before it. It then clears the ledger while
 * keeping three keys and asks the VPN service to unregister. Next it sends a user-attribute
 * analytics event with blank identifiers, resets partner and VPN flags, clears upgrade data and
 * finally publishes ResetSuccessEvent.
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.upgrade.repository.UpgradeManager
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.debug.McLog
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.vzwmms.app.VZWMMSApplication
import com.zenrivio.vzwmms.event.ResetSuccessEvent
import com.zenrivio.vzwmms.utils.AnalyticsUtil
import javax.inject.Inject

class ResetSettingsAction(application: Application, aEvent: Event) :
    AndroidActionASync(application, aEvent) {

    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    lateinit var upgradeManager: UpgradeManager

    @Inject
    lateinit var appLocalStateManager: AppLocalStateManager

    @Inject
    lateinit var mPartnerAppStateManager: PartnerAppStateManager

    companion object {
        /**
         * Only these keys are restored after the ledger reset; every other entry is left to
         * mLedgerManager.reset().
         */
        private val preservedLedgerKeys = listOf(
            "eula_accepted",
            "auth0_force_logged_out",
            "auth0_log_in_success"
        )
    }

    /*
    * Clears all ledger keys, except the preserved ones whose states are added back.
    * */
    private fun resetLedgerKeepingStates() {
        McLog.d("ResetSettingsAction", "Clearing Ledger")
        val retainedStates: MutableList<LedgerManager.LedgerState> = ArrayList()
        for (key in preservedLedgerKeys) {
            val state = mLedgerManager.getLedgerState(key)
            // Keys with no stored state are skipped, so they stay absent after the reset instead
            // of being created. For example, if only eula_accepted has a state, exactly one state
            // is added back.
            if (state != null) {
                retainedStates.add(state)
            }
        }
        // The states have to be read before this call so that they can be restored after it.
        mLedgerManager.reset()
        McLog.d("ResetSettingsAction", "Adding back States :$retainedStates")
        for (state in retainedStates) {
            mLedgerManager.addState(state)
        }
    }

    private fun clearUpgradeData() {
        upgradeManager.clearData()
    }

    private fun resetPartnerAppState() {
        mPartnerAppStateManager.registeredMDN = ""
        mPartnerAppStateManager.chatMessageState = false
        mPartnerAppStateManager.vzFeatureJSON = ""
        mPartnerAppStateManager.isCDCEnabled = false
        mPartnerAppStateManager.catalogShown = true
    }

    private fun sendResetAnalytics() {
        // user attribute analytics
        val params: MutableMap<String, Any> = HashMap()
        params["userAttribute"] = "userAttribute"
        // The subscription string comes from the stored subscription level, while the identifier
        // fields below are sent as empty strings.
        params["product_subscription_type"] = AnalyticsUtil.getSubscriptionString(false,
            mPartnerAppStateManager.subscriptionLevel)
        params["user_provision_id"] = ""
        params["user_global_reference_id"] = ""
        params["product_package_id"] = ""
        params["product_productkey"] = ""
        params["user_ref_id"] = ""
        params["sub_ref_id"] = ""
        params["auth0_user_id"] = ""
        params["user_member_id"] = ""
        Command.publish(SendAnalyticsEvent(params))
    }

    private fun resetVpnState() {
        // mark the VPN as disconnected and its setup as not complete
        appLocalStateManager.setIsVPNConneted(false)
        mPartnerAppStateManager.setVpnSetupComplete(false)
    }

    private fun unregisterVpnService() {
        // This check reads isVPNConnected before resetVpnState sets it to false, which is why run
        // calls this method first. Either a connected VPN or a manual start records the
        // pre-sign-out status.
        if (appLocalStateManager.isVPNConnected || mPartnerAppStateManager.isVPNStartedManually) {
            mPartnerAppStateManager.setPreSignOutVpnStatus(true)
        }
        val stopVpnIntent = Intent("com.zenrivio.pps.vpn.action.unregister")
        // Setting the package makes the intent explicit, so it goes to a service in this
        // application.
        stopVpnIntent.setPackage(application.packageName)
        application.startService(stopVpnIntent)
    }

    override fun run() {
        super.run()
        (application as VZWMMSApplication).verizonAppComponents.inject(this)

        resetLedgerKeepingStates()

        unregisterVpnService()

        sendResetAnalytics()

        resetPartnerAppState()

        resetVpnState()

        clearUpgradeData()

        // This is published last, after every reset step above has run.
        Command.publish(ResetSuccessEvent())

    }
}
