/*
 * Collects the fields of one support-initiated analytics hit, all defaulted except the screen
 * name, and publish copies them under fixed keys into a map sent as a SendAnalyticsEvent.
 */
package com.android.mcafee.ui.dashboard.settings

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * class for Contact Support analytics, This class stores required parameters
 * and method publish sends them as a SendAnalyticsEvent
 */
class ContactSupportAnalytics(
    var event: String = "event",
    var hitType: String = "event",
    var hitEventId: String = "pps_support_initiated",
    var feature: String = "life_cycle",
    var category: String = "support",
    var trigger: String = "manual",
    var engagementInteractive: Int = 1,
    var hitScreenName: String,
    var hitAction: String = "pps_support_initiated",
    var result: String = "success",
    var requestType: String = "manual_request",
    var supportLink: String = ""
) {
    /**
     * Reads the properties at call time, so edits made after construction are sent; each call
     * publishes a new event.
     */
    fun publish() {
        val map = HashMap<String, Any>()
        map["event"] = event
        map["hit_type"] = hitType
        map["hit_feature"] = feature
        map["hit_category_0"] = category
        map["hit_action"] = hitAction
        map["hit_trigger"] = trigger
        map["hit_engagement_interactive"] = engagementInteractive
        map["hit_event_id"] = hitEventId
        map["hit_screen"] = hitScreenName
        // Labels are positional: 0 carries the result, 1 the support link, 2 the request type.
        map["hit_label_0"] = result
        map["hit_label_1"] = supportLink
        map["hit_label_2"] = requestType
        Command.publish(SendAnalyticsEvent(map))
    }
}
