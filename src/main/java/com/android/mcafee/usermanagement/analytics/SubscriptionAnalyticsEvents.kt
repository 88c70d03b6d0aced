/*
 * Collects the fields of one subscription analytics hit and, when publish() is called, copies them
 * into a map handed to SendAnalyticsEvent. The properties are var, so callers can change them
 * after construction; publish() reads their values at the time it runs.
 */
package com.android.mcafee.usermanagement.analytics

import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * Analytics event of a subscription sync: its result, the plan type and the trial and expiry days.
 * Values left null are not sent.
 */
class SubscriptionAnalyticsEvents(
    var category: String? = null,
    var eventId: String,
    var eventName: String,
    var eventType: String? = null,
    var trigger: String? = null,
    var screenName: String? = null,
    var engagementInteractive: Int = 0,
    var hitResults: String,
    var hit_subscription_type: String? = null,
    var trialDaysInvalidReason: String? = null,
    var expiryDaysInvalidReason: String? = null,
    var hitLabel10: String? = null,
    var hitLabel11: String? = null
) {

    fun publish() {
        val analyticsMap = HashMap<String, Any>()
        // eventId goes under both "event" and "hit_event_id". The fixed hit_type and hit_feature,
        // the three non-null fields and engagementInteractive (0 unless set) are sent on every
        // publish.
        analyticsMap["event"] = eventId
        analyticsMap["hit_type"] = "event"
        analyticsMap["hit_feature"] = "subscription"
        analyticsMap["hit_action"] = eventName
        analyticsMap["hit_event_id"] = eventId
        analyticsMap["hit_engagement_interactive"] = engagementInteractive
        analyticsMap["hit_label_0"] = hitResults
        // Example: category = "sync" with eventType null adds a hit_category_0 key and no
        // hit_category_1 key.
        category?.let { analyticsMap["hit_category_0"] = it }
        eventType?.let { analyticsMap["hit_category_1"] = it }
        trigger?.let { analyticsMap["hit_trigger"] = it }
        screenName?.let { analyticsMap["hit_screen"] = it }
        hit_subscription_type?.let { analyticsMap["hit_subscription_type"] = it }
        trialDaysInvalidReason?.let { analyticsMap["hit_label_8"] = it }
        expiryDaysInvalidReason?.let { analyticsMap["hit_label_9"] = it }
        hitLabel10?.let { analyticsMap["hit_label_10"] = it }
        hitLabel11?.let { analyticsMap["hit_label_11"] = it }
        SendAnalyticsEvent(analyticsMap).publish()
    }
}
