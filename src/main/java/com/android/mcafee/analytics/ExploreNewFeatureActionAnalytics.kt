/*
 * Builds a flat map of analytics keys from the constructor fields and publishes it on the command
 * bus as a SendAnalyticsEvent. Callers create the object, may change any of its public fields, and
 * then call publish.
 */
package com.android.mcafee.analytics

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

class ExploreNewFeatureActionAnalytics(
    var eventId: String = "pps_user_whats_new",
    var eventType: String = "event",
    var feature: String = "life_cycle",
    var category:String = "engagement",
    var trigger:String = "manual",
    var engagementInteractive:Int = 1,
    var screenName:String,
    var result:String = "success",
) {

    /**
     * A new map is built on each call, so field changes made after construction are picked up, and
     * nothing is kept between calls.
     */
    fun  publish() {
        val p = HashMap<String, Any>()
        // eventId fills the event, hit_event_id and hit_action keys, so changing it changes all
        // three together.
        p["event"] = eventId
        p["hit_type"] = eventType
        p["hit_event_id"] = eventId
        p["hit_feature"] = feature
        p["hit_category_0"] = category
        p["hit_action"] = eventId
        p["hit_trigger"] = trigger
        p["hit_engagement_interactive"] = engagementInteractive
        p["hit_screen"] = screenName
        p["hit_label_0"] = result
        Command.publish(SendAnalyticsEvent(p))
    }

}
