/*
 * Builds one onboarding action hit from the current property values and sends it through
 * SendAnalyticsEvent. The fixed fields are always written, label 0 carries result and label 4 the
 * screen load time from AnalyticsUtil, while each numbered label is added only when it is set.
 * Each call to publish builds a new map from the properties as they are at that moment, so
 * changing a var between calls changes the next hit.
 */
package com.zenrivio.onboarding.scan.utils

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * Builds one action analytics hit of the onboarding scan (e.g. resolving a Wi-Fi threat). Labels
 * left null are not sent; priority is sent as the engagement flag, like the screen hits' default 1.
 */
class OnboardActionAnalytics(
    var eventId: String,
    var action: String,
    var feature: String,
    var category: String,
    var category1: String,
    var trigger: String = "manual",
    var screenName: String,
    var result: String = "success",
    var hitLabel1: String? = null,
    var hitLabel2: String? = null,
    var hitLabel3: String? = null,
    var hitLabel5: String? = null,
    var hitLabel6: String? = null,
    var hitLabel7: String? = null,
    var hitLabel8: String? = null,
    var hitLabel9: String? = null,
    var hitLabel10: String? = null,
    var hitLabel11: String? = null,
    var hitLabel12: String? = null,
    var priority: Int = 1
) {
    fun publish() {
        val eventData = HashMap<String, Any>()
        // eventId is sent twice, under "event" and under "hit_event_id", so both keys always hold
        // the same value.
        eventData["event"] = eventId
        eventData["hit_type"] = "event"
        eventData["hit_event_id"] = eventId
        eventData["hit_feature"] = feature
        eventData["hit_category_0"] = category
        eventData["hit_category_1"] = category1
        eventData["hit_action"] = action
        eventData["hit_trigger"] = trigger
        eventData["hit_engagement_interactive"] = priority
        eventData["hit_screen"] = screenName
        eventData["hit_label_0"] = result
        eventData["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        val labels = listOf(
            1 to hitLabel1, 2 to hitLabel2, 3 to hitLabel3, 5 to hitLabel5, 6 to hitLabel6,
            7 to hitLabel7, 8 to hitLabel8, 9 to hitLabel9, 10 to hitLabel10, 11 to hitLabel11,
            12 to hitLabel12
        )
        // Label 4 is not in this list because it always holds the screen load time set above, and
        // no property exists for it. For example, hitLabel2 = "wifi" with every other label null
        // adds only "hit_label_2" = "wifi".
        for ((index, value) in labels) {
            if (value != null) {
                eventData["hit_label_$index"] = value
            }
        }
        SendAnalyticsEvent(eventData).publish()
    }
}
