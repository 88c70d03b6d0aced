/*
 * Builds the EULA acceptance analytics hit but does not send it. publish only appends the map to
 * the shared AnalyticsCachedEvents.cachedEvents list, so sending is left to code that reads that
 * list.
 */
package com.android.mcafee.analytics

import com.zenrivio.android.analytics.utils.AnalyticsCachedEvents
import java.util.HashMap

class EulaAnalytics(
    var eventId : String = "pps_eula_accepted",
    val hitType : String = "event",
    var feature : String = "life_cycle",
    var category : String = "onboarding",
    var trigger : String = "manual",
    var engagementInteractive : Int = 1,
    var screenName : String,
    val result : String = "success"
    ) {

    fun publish() {
        val eventData: MutableMap<String, Any> = HashMap<String, Any>().apply {
            // eventId fills event, hit_event_id and hit_action, so one value names both the event
            // and its action.
            put("event", eventId)
            put("hit_event_id", eventId)
            put("hit_type", hitType)
            put("hit_action", eventId)
            put("hit_feature", feature)
            put("hit_category_0", category)
            put("hit_trigger", trigger)
            put("hit_engagement_interactive", engagementInteractive)
            put("hit_screen", screenName)
            put("hit_label_0", result)
        }
        // Each call appends a new map, so calling publish twice caches two identical events.
        AnalyticsCachedEvents.cachedEvents.add(eventData)
    }
}
