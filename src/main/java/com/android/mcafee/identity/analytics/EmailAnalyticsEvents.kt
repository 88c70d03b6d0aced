/*
 * Sends an email-related onboarding analytics event: publish copies the properties into a map of
 * hit keys and passes it to SendAnalyticsEvent. Callers must supply hitEventId and emailId, and
 * the other fields default to a successful interactive enrollment.
 */
package com.android.mcafee.identity.analytics

import com.android.mcafee.identity.utils.AnalyticsTriggerConstants
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * hitLabel1 and hitLabel2 default to the text "null", not a Kotlin null, so the map always carries
 * a string under those keys.
 */
class EmailAnalyticsEvents(var hitEventId: String, var hitType: String = "event", var feature: String = "life_cycle", var category: String = "onboarding", var trigger: String = "enrollment",
                           var engagementInteractive: Int = 1,
                           var hitLabel0: String = "success",
                           var emailId: String,
                           var screenName: String = AnalyticsTriggerConstants.HIT_TRIGGER_SCREEN_NAME,
                           var hitLabel1: String = "null",var hitLabel2: String = "null") {


    fun publish() {
        val actionMap: MutableMap<String, Any?> = HashMap()
        actionMap["event"] = hitEventId
        actionMap["hit_type"] = hitType
        actionMap["hit_category_0"] = category
        actionMap["hit_feature"] = feature

        actionMap["hit_action"] = hitEventId
        actionMap["hit_trigger"] = trigger
        actionMap["hit_screen"] = screenName
        actionMap["hit_engagement_interactive"] = engagementInteractive
        actionMap["hit_event_id"] = hitEventId
        actionMap["hit_label_0"] = hitLabel0
        actionMap["hit_label_1"] = hitLabel1
        actionMap["hit_label_2"] = hitLabel2
        // emailId is placed under hit_hash_1 exactly as given, and no hashing happens here.
        actionMap["hit_hash_1"] = emailId
        SendAnalyticsEvent(actionMap).publish()
    }
}
