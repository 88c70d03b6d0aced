/*
 * Publishes a phone-number onboarding event through SendAnalyticsEvent. Every map value comes from
 * a constructor field, and most fields have defaults, so callers must supply only the event id,
 * trigger, phone number and screen.
 */
package com.android.mcafee.usermanagement.analytics

import com.zenrivio.android.analytics.event.SendAnalyticsEvent

class PhoneNumberAnalyticsEvents(
    var hitEventId: String,
    var hitType: String = "event",
    var feature: String = "life_cycle",
    var category: String = "onboarding",
    var trigger: String,
    var engagementInteractive: Int = 1,
    var hitLabel0: String = "success",
    var phoneNumber: String,
    var screenName: String
) {

    fun publish() {
        val analyticsMap = HashMap<String, Any>()
        analyticsMap["event"] = hitEventId
        analyticsMap["hit_type"] = hitType
        analyticsMap["hit_category_0"] = category
        analyticsMap["hit_feature"] = feature
        // hitEventId is reused for event, hit_action and hit_event_id, so all three always carry
        // the same value.
        analyticsMap["hit_action"] = hitEventId
        analyticsMap["hit_trigger"] = trigger
        analyticsMap["hit_screen"] = screenName
        analyticsMap["hit_engagement_interactive"] = engagementInteractive
        analyticsMap["hit_event_id"] = hitEventId
        analyticsMap["hit_label_0"] = hitLabel0
        // Unlike MyAccountActionAnalytics, hit_hash_1 is set even when phoneNumber is empty.
        analyticsMap["hit_hash_1"] = phoneNumber
        SendAnalyticsEvent(analyticsMap).publish()
    }
}
