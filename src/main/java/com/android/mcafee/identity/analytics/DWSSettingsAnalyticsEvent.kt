/*
 * Sends a settings-change analytics event: publish fills a map of hit keys from the properties and
 * passes it to SendAnalyticsEvent.
 */
package com.android.mcafee.identity.analytics

import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * trigger, result, resultDetails and screenName have no defaults, so callers must supply them,
 * while the event id defaults to pps_setting.
 */
class DWSSettingsAnalyticsEvent(var hitEventId: String = "pps_setting",var hitType: String="event",var feature: String = "life_cycle", var category: String = "setting",
    var trigger: String, var engagementInteractive: Int=1,
    var result: String,var resultDetails: String, var screenName: String) {

    fun publish() {
        val map: MutableMap<String, Any?> = HashMap()
        map["event"] = hitEventId
        map["hit_type"] = hitType
        map["hit_feature"] = feature
        map["hit_category_0"] = category

        map["hit_action"] = hitEventId
        map["hit_trigger"] = trigger
        map["hit_screen"] = screenName
        map["hit_engagement_interactive"] = engagementInteractive
        map["hit_event_id"] = hitEventId
        map["hit_label_0"] = result
        map["hit_label_1"] = resultDetails
        // Fixed for every instance, unlike labels 0 and 1.
        map["hit_label_2"] =  "manual_request"

        SendAnalyticsEvent(map).publish()
    }
}
