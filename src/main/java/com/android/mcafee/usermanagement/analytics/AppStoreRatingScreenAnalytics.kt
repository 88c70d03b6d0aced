/*
 * Collects a rating-flow screen's fields into hit_* keys and publishes them as one ScreenEvent;
 * every field has a default except trigger and screenName.
 */
package com.android.mcafee.usermanagement.analytics

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

import java.util.HashMap

class AppStoreRatingScreenAnalytics(
    var feature: String = "life_cycle",
    var category: String = "engagement",
    var trigger: String,
    var screenName: String,
    var result: String = "success",
    var screenType: String = "form",
    var screenCategory: String = "screen",
    var screenDetails: String = "",
    var screenFlow: String = "rating"
) {
    fun publish() {
        val map: MutableMap<String, Any> = HashMap()
        map["hit_feature"] = feature
        map["hit_category_0"] = category
        map["hit_trigger"] = trigger
        map["hit_screen"] = screenName
        map["hit_label_0"] = result
        map["hit_label_3"] = screenType
        // The load time is read when publish() runs, not when the object is built.
        map["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        map["hit_label_5"] = screenCategory
        // A blank screenDetails, such as the default "" or "  ", leaves hit_label_6 out of the map
        // entirely.
        if (screenDetails.isNotBlank()) {
            map["hit_label_6"] = screenDetails
        }
        map["hit_label_8"] = screenFlow
        ScreenEvent(map).publish()
    }
}
