/*
 * Collects screen-view analytics values into a map and publishes them on the command bus as a
 * ScreenEvent. Every value comes from a constructor field except hit_label_4, which is read from
 * AnalyticsUtil when publish runs.
 */
package com.android.mcafee.analytics

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

class ExploreNewFeatureScreenAnalytics(
    var feature:String = "life_cycle",
    var category:String = "engagement",
    var trigger:String = "manual",
    var screenName:String,
    var screenType:String,
    var screenCategory:String,
    var screenDetails:String,
    var screenFlow:String = "whats_new",
    var result:String = "success",
    var engagementInteractive:Int = 1
) {

    fun publish() {
        val p = HashMap<String, Any>()
        // No event, hit_type, hit_event_id or hit_action keys are set here, unlike the action
        // events.
        p["hit_feature"] = feature
        p["hit_category_0"] = category
        p["hit_trigger"] = trigger
        p["hit_screen"] = screenName
        p["hit_label_0"] = result
        p["hit_engagement_interactive"] = engagementInteractive
        p["hit_label_3"] = screenType
        // The load time is fetched when publish runs, not at construction, so it is whatever
        // AnalyticsUtil reports at that moment.
        p["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        p["hit_label_5"] = screenCategory
        p["hit_label_8"] = screenFlow

        Command.publish(ScreenEvent(p))
    }

}
