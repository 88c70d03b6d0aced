/*
 * Adds the local open Wi‑Fi alert card to the dashboard and publishes an analytics card event for
 * it. The screen name depends on whether VPN setup is complete, and it is reported both as
 * hit_screen and hit_label_6.
 */
package com.android.mcafee.ui.dashboard.action

import android.app.Application
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.CardEvent
import java.util.HashMap
import javax.inject.Inject

class AddOpenWifiCardAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    @Inject
    lateinit var appStateManager: AppStateManager

    override fun run() {
        super.run()
        (application as BaseApplicationWithDagger).getAppComponents().inject(this)
        // The card is added before tracking, so the analytics event follows an actual card
        // insertion.
        mAppLocalStateManager.addCard("open_wifi_alert")
        // For example, with vpnSetupComplete false the screen name is
        // "unsafe_network_vpn_not_enabled".
        val screenName = if (appStateManager.vpnSetupComplete) {
            "unsafe_network_vpn_enabled"
        } else {
            "unsafe_network_vpn_not_enabled"
        }

        trackCardEvent(screenName)
    }

    /**
     * Builds a flat map of analytics fields and publishes it as a CardEvent.
     */
    private fun trackCardEvent(screenName: String) {
        val builder = HashMap<String, Any>()
        builder["hit_feature"] = "network_scan"
        builder["hit_category_0"] = "protection"
        builder["hit_trigger"] = "manual"
        builder["hit_engagement_interactive"] = 1
        builder["hit_screen"] = screenName
        builder["hit_label_0"] = "success"
        builder["hit_label_3"] = "dashboard"
        // Records the screen load time taken from AnalyticsUtil at the moment the event is built.
        builder["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        builder["hit_label_5"] = "card"
        builder["hit_label_6"] = screenName
        builder["hit_label_8"] = "auto_scan"
        CardEvent(builder).publish()
    }
}
