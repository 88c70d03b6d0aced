/*
 * Collects screen-view attributes in the constructor and, on publish, flattens them into a hit map
 * sent as a ScreenEvent on the Command bus. Null optional fields are omitted from the map rather
 * than sent.
 */
package com.zenrivio.android.sdk.analytics

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

class ScreenAnalytics(val screenName: String, val feature:String, val category:String, val trigger:String,
                      val screenType: String? = null, val screenDetails: String? = null,
                      val screenCard: String? = "screen", val interactive: Boolean = true,
                      private val hitStatus: String? = null,
                      val screenFlow: String? = null

) {
    fun publish() {
        val arguments = HashMap<String, Any>()
        arguments["hit_feature"] = feature
        arguments["hit_category_0"] = category
        arguments["hit_trigger"] = trigger
        arguments["hit_screen"] = screenName
        // A null status is reported as "success", so callers only set it for other outcomes.
        arguments["hit_label_0"] = hitStatus ?: "success"
        screenType?.let {
            arguments["hit_label_3"] = it
        }
        arguments["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        // The "screen" default is sent unless a caller passes null explicitly, which drops
        // hit_label_5.
        screenCard?.let {
            arguments["hit_label_5"] = it
        }
        if(screenDetails != null && screenDetails.isNotBlank()) {
            arguments["hit_label_6"] = screenDetails
        }
        arguments["hit_engagement_interactive"] = interactive
        // Only null is filtered here, so an empty flow string is still sent, unlike screenDetails
        // above, which also skips blank text.
        if(screenFlow != null) {
            arguments["hit_label_8"] = screenFlow
        }

        Command.publish(ScreenEvent(arguments))
    }
}
