/*
 * Builds one screen-view analytics record from its mutable properties and publishes it as a
 * ScreenEvent on the Command event bus. Properties can be changed between calls, and each publish
 * reads their current values and takes a fresh screen load-time reading.
 */
package com.zenrivio.android.analytics.utils

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

class ErrorScreenAnalytics(
    var feature: String = "id_protection",
    var category: String = "protection",
    var trigger: String = "manual",
    var engagementInteractive: Int = 1,
    var screenName: String,
    var result: String = "success",
    var screenType: String = "details",
    var screenDetails: String = "",
    var screenFlow: String = "identity") {
    fun publish() {
        val arguments = HashMap<String, Any>()
        arguments["hit_feature"] = feature
        arguments["hit_category_0"] = category
        arguments["hit_trigger"] = trigger
        arguments["hit_engagement_interactive"] = engagementInteractive
        arguments["hit_screen"] = screenName
        arguments["hit_label_0"] = result
        arguments["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        arguments["hit_label_3"] = screenType
        // Blank optional values are left out rather than sent empty, so with the default empty
        // screenDetails the map has no hit_label_6 key at all.
        if (screenDetails.isNotBlank()) {
            arguments["hit_label_6"] = screenDetails
        }
        if(screenFlow.isNotBlank()) {
            arguments["hit_label_8"] = screenFlow
        }
        Command.publish(ScreenEvent(arguments))
    }
}
