/*
 * Flattens card attributes the same way as the screen-view builder but publishes a CardEvent, with
 * screenType required and status and card label always present.
 */
package com.zenrivio.android.sdk.analytics

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.CardEvent

class ScreenCardAnalytics(val screenName: String, val feature:String,
                                 val category:String, val trigger:String, val screenType: String,
                                 val screenDetails: String? = null, val screenCard: String = "Card",
                                 val interactive: Boolean = true, val hitStatus: String = "success",
                                 val screenFlow: String? = null
) {
    fun publish() {
        val params = HashMap<String, Any>()
        params["hit_feature"] = feature
        params["hit_category_0"] = category
        params["hit_trigger"] = trigger
        params["hit_screen"] = screenName
        params["hit_label_0"] = hitStatus
        // This is the four-letter text "null", not a missing value, and it is sent on every card
        // hit.
        params["hit_label_1"] = "null"
        params["hit_label_3"] = screenType
        params["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        params["hit_label_5"] = screenCard
        // Null or blank details leave hit_label_6 out entirely.
        if(screenDetails != null && screenDetails.isNotBlank()) {
            params["hit_label_6"] = screenDetails
        }
        params["hit_engagement_interactive"] = interactive

        // An empty flow string passes this check and is sent as is.
        if(screenFlow != null) {
            params["hit_label_8"] = screenFlow
        }

        Command.publish(CardEvent(params))
    }
}
