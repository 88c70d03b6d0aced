/*
 * Async event action that seeds the events manager's rule state with baseline values when it runs.
 * It sets the VPN as not connected and Wi-Fi as disconnected, and copies the VPN setup flag from
 * AppStateManager.
 */
package com.android.mcafee.ui.dashboard.ruleengine

import android.app.Application
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.EventsManager
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

class InitializeRuleEnginePropertiesAction(
    application: Application,
    event: Event
) : AndroidActionASync(application, event) {

    /**
     * Dagger fills this in during run(); reading it before injection throws.
     */
    @Inject
    lateinit var mAppStateManager: AppStateManager


    /**
     * Initialize the rule engine to the baseline state.
     */
    private fun applyInitialRuleStates() {
        EventsManager.instance.setRuleState("IsVpnConnected", "false")
        // Rule states are strings, so the boolean is stored as its text form.
        EventsManager.instance.setRuleState("VPN_SETUP_COMPLETE",
            mAppStateManager.getVpnSetupComplete().toString())
        EventsManager.instance.setRuleState("WifiState", "WIFI_STATE_DISCONNECTED")

    }

    override fun run() {
        super.run()


        (application as BaseApplicationWithDagger).getAppComponents().inject(this)
        // This must come after injection, because it reads mAppStateManager.
        applyInitialRuleStates()
    }
}
