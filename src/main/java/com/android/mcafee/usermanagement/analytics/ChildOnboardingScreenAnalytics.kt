/*
 * Publishes a child-onboarding screen hit through the common ScreenEvent. Unlike the other
 * analytics classes in this package, it always puts every key in the map, including the integer
 * hit_engagement_interactive.
 */
package com.android.mcafee.usermanagement.analytics

import com.android.mcafee.common.event.ScreenEvent
import com.android.mcafee.util.AnalyticsUtil

import java.util.HashMap

class ChildOnboardingScreenAnalytics(
    var screenName: String,
    var feature: String = "security",
    var category: String = "protection",
    var trigger: String = "manual",
    var screenType: String,
    var screenFlow: String = "onboarding",
    var screenDetails: String = "",
    var screenCategory: String = "screen",
    var result: String = "success",
    var engagementInteractive: Int = 1
) {
    fun publish() {
        val map: MutableMap<String, Any> = HashMap()
        map["hit_feature"] = feature
        map["hit_category_0"] = category
        map["hit_trigger"] = trigger
        map["hit_screen"] = screenName
        map["hit_label_0"] = result
        // Stored as an Int, default 1, unlike the String values elsewhere in the map.
        map["hit_engagement_interactive"] = engagementInteractive
        map["hit_label_3"] = screenType
        map["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        map["hit_label_5"] = screenCategory
        // hit_label_6 carries screenName here, so the screen name is sent under both hit_screen
        // and hit_label_6.
        map["hit_label_6"] = screenName
        map["hit_label_8"] = screenFlow
        ScreenEvent(map).publish()
    }
}
