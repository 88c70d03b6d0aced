/*
 * Publishes an account action from settings through SendAnalyticsEvent, with feature, category and
 * trigger fixed. Each publish() call builds a new map from the constructor values.
 */
package com.android.mcafee.usermanagement.analytics

import android.text.TextUtils
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

class MyAccountActionAnalytics(
    var event_id: String,
    var action: String,
    var screenName: String,
    var result: String,
    var phoneNumber: String,
    var resultDetails: String
) {

    fun publish() {
        val analyticsMap = HashMap<String, Any>()
        analyticsMap["event"] = event_id
        analyticsMap["hit_feature"] = "life_cycle"
        analyticsMap["hit_category_0"] = "onboarding"
        analyticsMap["hit_action"] = action
        analyticsMap["hit_trigger"] = "settings"
        analyticsMap["hit_engagement_interactive"] = 1
        analyticsMap["hit_screen"] = screenName
        analyticsMap["hit_label_0"] = result
        analyticsMap["hit_label_1"] = resultDetails
        analyticsMap["hit_label_2"] = resultDetails
        // The phone number is added only when the string is non-empty, so an empty phoneNumber
        // leaves hit_hash_1 out of the event entirely.
        if (!TextUtils.isEmpty(phoneNumber)) analyticsMap["hit_hash_1"] =
            phoneNumber
        SendAnalyticsEvent(analyticsMap).publish()
    }
}
