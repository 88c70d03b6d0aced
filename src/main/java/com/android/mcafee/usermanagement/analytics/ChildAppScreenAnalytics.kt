/*
 * Builds a parental-controls analytics hit and sends it as either a screen event or a card event,
 * chosen by screenOrCard. Blank optional labels are dropped from the map rather than sent empty.
 */
package com.android.mcafee.usermanagement.analytics

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.CardEvent
import com.zenrivio.android.analytics.event.ScreenEvent

import java.util.HashMap

class ChildAppScreenAnalytics(
    var screenName: String,
    var feature: String = "security",
    var category: String = "protection",
    var trigger: String = "manual",
    var screenType: String = "dashboard",
    var screenDetails: String = "",
    var screenFlow: String = "parental_controls",
    var screenOrCard: String = "screen"
) {
    fun publish() {
        val map: MutableMap<String, Any> = HashMap()
        map["hit_feature"] = feature
        map["hit_category_0"] = category
        map["hit_trigger"] = trigger
        map["hit_screen"] = screenName
        map["hit_label_3"] = screenType
        map["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        if (screenDetails.isNotBlank()) {
            map["hit_label_6"] = screenDetails
        }
        if (screenFlow.isNotBlank()) {
            map["hit_label_8"] = screenFlow
        }
        if (screenOrCard.isNotBlank()) {
            map["hit_label_5"] = screenOrCard
        }
        // Only the exact string "screen" gives a ScreenEvent; "card", "Screen" and a blank value
        // all go to CardEvent. A blank value also leaves hit_label_5 out, per the check above.
        if (screenOrCard == "screen") {
            ScreenEvent(map).publish()
        } else {
            CardEvent(map).publish()
        }
    }
}
