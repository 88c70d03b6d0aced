/*
 * Publishes an identity-protection engagement event through SendAnalyticsEvent. The constructor
 * holds the per-event values, and publish() combines them with fixed feature and category keys
 * into a new map that it sends once per call.
 */
package com.android.mcafee.usermanagement.analytics

import com.zenrivio.android.analytics.event.SendAnalyticsEvent

class IDPSPlusActionAnalytics(
    var event_id: String,
    var action: String,
    var trigger: String,
    var screenName: String,
    var hitCategory1: String,
    var result: String,
    var hitLabel1: String="null",
    var hitLabel2: String,
    var hitLabel3: String
) {

    fun publish() {
        val analyticsMap = HashMap<String, Any>()
        // event_id fills both "event" and "hit_event_id", so the two keys always match.
        analyticsMap["event"] = event_id
        analyticsMap["hit_type"] = "event"
        analyticsMap["hit_event_id"] = event_id
        analyticsMap["hit_feature"] = "id_protection"
        analyticsMap["hit_category_0"] = "engagement"
        analyticsMap["hit_category_1"] = hitCategory1
        analyticsMap["hit_action"] = action
        analyticsMap["hit_trigger"] = trigger
        analyticsMap["hit_engagement_interactive"] = 1
        analyticsMap["hit_screen"] = screenName
        analyticsMap["hit_label_0"] = result
        // hitLabel1 defaults to the text "null", not a Kotlin null, so this entry is always a
        // String.
        analyticsMap["hit_label_1"] = hitLabel1
        analyticsMap["hit_label_2"] = hitLabel2
        analyticsMap["hit_label_3"] = hitLabel3
        SendAnalyticsEvent(analyticsMap).publish()
    }
}
