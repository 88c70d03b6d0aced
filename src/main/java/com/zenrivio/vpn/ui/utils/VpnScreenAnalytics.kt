/*
 * Collects screen-view analytics values, mostly preset through constructor defaults with only
 * screenName required, and sends them as one ScreenEvent over the Command bus when publish is
 * called. publish maps each property to its hit_ key, fills in a trigger when none was given and
 * adds the current screen load time from AnalyticsUtil.
 */
package com.zenrivio.vpn.ui.utils

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

class VpnScreenAnalytics (
        var feature: String = "vpn",
        var category: String = "protection",
        var trigger: String = "",
        var engagementInteractive: Int = 1,
        var screenName: String,
        var result: String = "success",
        var screenType: String = "education",
        var screenDetails: String = "",
        var screenFlow: String = ""
    ) {

    // Falls back to the global trigger, or "notification" when none is set
    private fun checkHitTrigger(value: String): String {
        var resolvedTrigger = value
        if (resolvedTrigger.isBlank()) {
            if (AnalyticsUtil.trigger.isBlank()) {
                resolvedTrigger = "notification"
            } else {
                resolvedTrigger = AnalyticsUtil.trigger
            }
        }
        return resolvedTrigger
    }

    fun publish() {
        val pageAnalyticsEventMap = HashMap<String, Any>()
        pageAnalyticsEventMap["hit_feature"] = feature
        pageAnalyticsEventMap["hit_category_0"] = category
        // A blank trigger is resolved at publish time, so a global trigger set later still
        // applies.
        pageAnalyticsEventMap["hit_trigger"] = checkHitTrigger(trigger)
        pageAnalyticsEventMap["hit_engagement_interactive"] = engagementInteractive
        pageAnalyticsEventMap["hit_screen"] = screenName
        pageAnalyticsEventMap["hit_label_3"] = screenType
        pageAnalyticsEventMap["hit_label_8"] = screenFlow
        // The load time is read when publish runs, not when the object is built.
        pageAnalyticsEventMap["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        pageAnalyticsEventMap["hit_label_0"] = result
        // A blank or whitespace-only value leaves hit_label_6 out of the map entirely rather than
        // sending an empty string.
        if (!screenDetails.isBlank())
            pageAnalyticsEventMap["hit_label_6"] = screenDetails

        val pageAnalytics = ScreenEvent(pageAnalyticsEventMap)
        Command.publish(pageAnalytics)
    }

}
