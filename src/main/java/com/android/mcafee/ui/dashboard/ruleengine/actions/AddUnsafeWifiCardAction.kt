/*
 * Async event action that, when run, injects its dependencies, adds the unsafe Wi-Fi alert card to
 * local state and publishes a card analytics event. publishCardAnalytics builds a map of fixed
 * attributes, the given screen name and the current screen load time, then publishes it as a
 * CardEvent.
 */
package com.android.mcafee.ui.dashboard.ruleengine.actions

import android.app.Application
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.CardEvent
import com.zenrivio.android.debug.Tracer
import java.util.HashMap
import javax.inject.Inject

class AddUnsafeWifiCardAction(application: Application, event: Event) : AndroidActionASync(application,event) {

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    /**
     * The screen argument fills both hit_screen and hit_label_6.
     */
    private fun publishCardAnalytics(screen: String) {
        val attributesMap: MutableMap<String, Any> = HashMap()
        attributesMap["hit_feature"] = "network_scan"
        attributesMap["hit_category_0"] = "protection"
        attributesMap["hit_trigger"] = "manual"
        attributesMap["hit_engagement_interactive"] = 1
        attributesMap["hit_screen"] = screen
        attributesMap["hit_label_0"] = "success"
        attributesMap["hit_label_3"] = "dashboard"
        // This is read at publish time, so it reflects whatever AnalyticsUtil holds when run()
        // executes.
        attributesMap["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        attributesMap["hit_label_5"] = "card"
        attributesMap["hit_label_6"] = screen
        attributesMap["hit_label_8"] = "auto_scan"
        //create card analytics event for unsafe wifi discovery and publish
        val cardAnalytics = CardEvent(attributesMap)
        cardAnalytics.publish()
    }

    override fun run() {
        super.run()
        Tracer.d("RuleEngine", "AddUnsafeWifiCardAction called")
        (application as BaseApplicationWithDagger).getAppComponents().inject(this)
        // This relies on the injection above, and the card id matches the one CardRuleEngineImpl
        // checks.
        mAppLocalStateManager.addCard("unsafe_wifi_alert")
        publishCardAnalytics("network_attack_card")
    }
}
