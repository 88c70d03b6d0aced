/*
 * Builds an analytics hit for a license-check action and publishes it as a SendAnalyticsEvent.
 * publish copies each constructor field into a map under its hit_* key. eventId is written three
 * times, as "event", "hit_action" and "hit_event_id". Only eventId and screenName have no default,
 * so a caller must supply those and may override the rest.
 */
package com.android.mcafee.activation.analytics

import com.zenrivio.android.analytics.event.SendAnalyticsEvent

class LicenseCheckActionAnalytics(
        //event, hit_action, hit_event_id
        var eventId: String,
        //hit_type
        var hitType: String = "event",
        //hit_category_0
        var category: String = "protection",
        //hit_feature
        var feature: String = "life_cycle",
        //hit_engagement_interactive
        var engagementInteractive: Int = 1,
        //hit_screen
        var screenName: String,
        //hit_label_0
        var result: String = "success",
        //hit_label_1
        var reason: String = "",
        //hit_label_2
        var thirtpartyapp: String = "",
        //hit_trigger
        var trigger: String = "manual"

) {
    fun publish() {
        // A new map is built on each call, so changing a var field affects only hits published
        // after the change.
        val eventMap: MutableMap<String, Any> = HashMap()
        eventMap.put("event", eventId)
        eventMap.put("hit_action", eventId)
        eventMap.put("hit_type", hitType)
        eventMap.put("hit_event_id", eventId)
        eventMap.put("hit_category_0", category)
        eventMap.put("hit_feature", feature)
        eventMap.put("hit_engagement_interactive", engagementInteractive)
        eventMap.put("hit_screen", screenName)
        eventMap.put("hit_trigger", trigger)
        eventMap.put("hit_label_0", result)
        eventMap.put("hit_label_1", reason)
        eventMap.put("hit_label_2", thirtpartyapp)
        SendAnalyticsEvent(eventMap).publish()
    }
}
