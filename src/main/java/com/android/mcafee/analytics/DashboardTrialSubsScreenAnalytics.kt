/*
 * Builds a screen analytics hit from this object's properties and publishes it through
 * ScreenEvent. Defaults name the subscription feature and a Dashboard screen type, so callers
 * usually pass only screenName.
 */
package com.android.mcafee.analytics

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent
import java.util.HashMap

class DashboardTrialSubsScreenAnalytics(
    var feature : String = "subscription",
    var category : String = "protection",
    var trigger : String = "manual",
    var engagementInteractive : Int = 1,
    var screenName : String,
    var result : String = "success",
    var screenType : String = "Dashboard",
    var screenDetails : String = ""
) {
    fun publish() {
        // The map is built mutable, holding the required keys first, so the optional label can be
        // added afterwards.
        val eventData: HashMap<String, Any?> = hashMapOf(
            "hit_feature" to feature,
            "hit_category_0" to category,
            "hit_trigger" to trigger,
            "hit_engagement_interactive" to engagementInteractive,
            "hit_screen" to screenName,
            "hit_label_0" to result,
            "hit_label_3" to screenType,
            "hit_label_4" to AnalyticsUtil.getScreenLoadTime()
        )
        // Only a non-blank screenDetails adds hit_label_6, so the empty default leaves that key
        // out.
        if(screenDetails.isNotBlank()) {
            eventData["hit_label_6"] = screenDetails
        }
        ScreenEvent(eventData).publish()
    }
}
