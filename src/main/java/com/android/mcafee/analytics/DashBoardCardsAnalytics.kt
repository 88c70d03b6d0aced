/*
 * Builds one dashboard card analytics hit from this object's properties and hands it to CardEvent
 * to publish. Every property is a var with a default, so callers can create the object, change
 * fields, then call publish. Each call reads the current values and a fresh screen load time.
 */
package com.android.mcafee.analytics

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.CardEvent
import java.util.HashMap

class DashBoardCardsAnalytics(
    var screenName: String,
    var feature: String = "id_protection",
    var category: String = "protection",
    var trigger: String = "manual",
    var engagementInteractive: Int = 1,
    var result: String = "success",
    var screenType: String = "dashboard",
    var screenDetails: String = "",
    var screenFlow: String = "dashboard",
    var screenOrCard: String = ""
) {
    fun publish() {
        // The keys are fixed hit_ names. The map type allows null values, but every value put here
        // comes from a non-null property.
        val eventData: Map<String, Any?> = HashMap<String, Any>().apply {
            put("hit_feature", feature)
            put("hit_category_0", category)
            put("hit_trigger", trigger)
            put("hit_engagement_interactive", engagementInteractive)
            put("hit_screen", screenName)
            put("hit_label_0", result)
            put("hit_label_3", screenType)
            put("hit_label_4", AnalyticsUtil.getScreenLoadTime())
            // Optional labels are added only when non-blank, so an empty or whitespace value
            // leaves the key out instead of sending empty text. For example, the default empty
            // screenOrCard sends no hit_label_5.
            if (screenDetails.isNotBlank()) {
                put("hit_label_6", screenDetails)
            }
            if (screenFlow.isNotBlank()) {
                put("hit_label_8", screenFlow)
            }
            if (screenOrCard.isNotBlank()) {
                put("hit_label_5", screenOrCard)
            }
        }
        CardEvent(eventData).publish()
    }
}
