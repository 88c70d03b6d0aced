/*
 * Builds one onboarding analytics hit for the silent MDN capture step and hands it to
 * SendAnalyticsEvent to publish. Only trigger has no default, so a caller can set just that and
 * get the rest of the fields filled in.
 */
package com.zenrivio.vzwmms.analytics

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

import java.util.HashMap

class MDNCaptureAnalytics(
    var hitType:String = "event",
    var hitEventId:String = "pps_silent_mdn_capture",
    var feature:String = "life_cycle",
    var category:String = "onboarding",
    var trigger:String,
    var engagementInteractive:Int = 0,
    var results:String = "success",
    var resultDetails:String = "null") {

    fun publish(){
        var nameValuePair = HashMap<String,Any>()
        // The same hitEventId goes into "event", "hit_event_id" and "hit_action", so all three
        // keys always match.
        nameValuePair["event"] = hitEventId
        nameValuePair["hit_type"] = hitType
        nameValuePair["hit_event_id"] = hitEventId
        nameValuePair["hit_feature"] = feature
        nameValuePair["hit_category_0"] = category
        nameValuePair["hit_action"] = hitEventId
        nameValuePair["hit_trigger"] = trigger
        nameValuePair["hit_engagement_interactive"] = engagementInteractive
        nameValuePair["hit_label_0"] = results
        // resultDetails defaults to the four-letter string "null", not a Kotlin null, so
        // hit_label_1 is always present with a text value.
        nameValuePair["hit_label_1"] = resultDetails
        SendAnalyticsEvent(
            nameValuePair
        ).publish()

    }

}
