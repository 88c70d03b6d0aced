/*
 * Publishes a screen-view analytics event for the parental controls flow. Only screenName and
 * screenType are required. publish() maps every field to a hit_* key, adds the screen load time
 * and posts a ScreenEvent through Command.publish. No key is conditional, so each event carries
 * the same set of labels.
 */
package com.zenrivio.parental.analytics

import com.android.mcafee.common.event.ScreenEvent
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.util.AnalyticsUtil

/**
 * Purpose: This class supports to send analytics event on screen view
 */
class ParentalControlScreenAnalytics(var screenName: String,
                                     var feature: String = "security",
                                     var category: String = "protection",
                                     var trigger: String = "manual",
                                     var screenType: String,
                                     var screenFlow: String = "parental_controls",
                                     var screenCategory: String = "screen",
                                     var result: String = "success",
                                     var engagementInteractive: Int = 1) {

    fun publish() {
        val params = HashMap<String, Any>()
        params["hit_feature"] = feature
        params["hit_category_0"] = category
        params["hit_trigger"] = trigger
        // screenName is written twice, as hit_screen and as hit_label_6, whereas the onboarding
        // screen event uses hit_label_6 for optional details.
        params["hit_screen"] = screenName
        params["hit_label_0"] = result
        params["hit_engagement_interactive"] = engagementInteractive
        params["hit_label_3"] = screenType
        // The load time is fetched when publish() runs.
        params["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        params["hit_label_5"] = screenCategory
        params["hit_label_6"] = screenName
        params["hit_label_8"] = screenFlow
        Command.publish(ScreenEvent(params))
    }
}
