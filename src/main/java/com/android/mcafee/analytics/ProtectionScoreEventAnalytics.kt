/*
 * Publishes a protection-score analytics event: publish copies the constructor values into a
 * string-keyed map and sends it on the command bus as a SendAnalyticsEvent. All fields are
 * read-only, so an instance sends the same map on every call. hitScreenName and protectionScore
 * have no defaults and must be supplied.
 */
package com.android.mcafee.analytics

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

class ProtectionScoreEventAnalytics(
    val eventId: String = "pps_protection_score_show",
    val eventType: String = "event",
    val feature: String = "life_cycle",
    val category: String = "engagement",
    val category1: String = "protection_score",
    val hitTrigger: String = "manual",
    val engagementInteractive: Int = 1,
    val hitScreenName: String,
    val result: String = "success",
    val reason: String = "" ,
     val protectionScore:Int){

    fun publish(){
        val p = HashMap<String, Any>()
        p["event"] = eventId
        p["hit_type"] = eventType
        p["hit_event_id"] = eventId
        p["hit_feature"] = feature
        p["hit_category_0"] = category
        p["hit_category_1"] = category1
        p["hit_action"] = eventId
        p["hit_trigger"] = hitTrigger
        p["hit_screen"] = hitScreenName
        p["hit_engagement_interactive"] = engagementInteractive
        p["hit_label_0"] = result
        // reason defaults to an empty string, so the hit_label_1 key is present even when no
        // reason is given.
        p["hit_label_1"] = reason
        // The score is stored as an Int, not as text: a score of 72 is sent as the number 72.
        p["hit_label_2"] = protectionScore

        Command.publish(SendAnalyticsEvent(p))
    }
}
