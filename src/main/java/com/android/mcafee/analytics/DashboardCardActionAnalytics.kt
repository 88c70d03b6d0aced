/*
 * Builds a dashboard card action analytics hit and sends it through SendAnalyticsEvent. Unlike the
 * card screen hit, every label key is always written, even when its value is blank.
 */
package com.android.mcafee.analytics

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import java.util.HashMap

class DashboardCardActionAnalytics(
    var event_id: String,
    var action: String,
    var feature: String = "",
    var hitCategory: String,
    var hitCategory1: String,
    var trigger: String = "manual",
    var screenName: String,
    var result: String = "success",
    var hitLabel1: String = "null",
    var hitLabel2: String = "1",
    var hitLabel3: String = "dashboard",
    var hitLabel5: String = "card",
    var hitLabel6: String,
    var hitLabel7: String,
    var hitLabel8: String = ""
) {
    fun publish() {
        val eventData: Map<String, Any?> = HashMap<String, Any>().apply {
            // event_id fills both event and hit_event_id, so the two keys always carry the same
            // value.
            put("event", event_id)
            // The hit type and the engagement value of 1 below are fixed here and cannot be
            // changed through the constructor.
            put("hit_type", "event")
            put("hit_event_id", event_id)
            put("hit_feature", feature)
            put("hit_category_0", hitCategory)
            put("hit_category_1", hitCategory1)
            put("hit_action", action)
            put("hit_trigger", trigger)
            put("hit_engagement_interactive", 1)
            put("hit_screen", screenName)
            put("hit_label_0", result)
            // The default for hitLabel1 is the four-letter text "null", not a Kotlin null value.
            put("hit_label_1", hitLabel1)
            put("hit_label_2", hitLabel2)
            put("hit_label_3", hitLabel3)
            // The screen load time is read at publish time, not when the object is built.
            put("hit_label_4", AnalyticsUtil.getScreenLoadTime())
            put("hit_label_5", hitLabel5)
            put("hit_label_6", hitLabel6)
            put("hit_label_7", hitLabel7)
            // hitLabel8 defaults to empty and is still sent as an empty string.
            put("hit_label_8", hitLabel8)
        }
        SendAnalyticsEvent(eventData).publish()
    }
}
