/*
 * Builds and publishes a screen-view analytics hit for identity screens. Constructor values go
 * into a map under fixed hit_ keys along with the current screen load time, and ScreenEvent
 * publishes the map. The detail and flow labels are optional here, so callers can leave them out
 * by passing blank values.
 */
package com.android.mcafee.identity.analytics

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

class IdentityScreenAnalytics(var feature: String = "id_protection",
                              var category: String = "protection",
                              var trigger: String = "manual",
                              var engagementInteractive: Int = 1,
                              var screenName: String,
                              var result: String = "success",
                              var screenType: String = "details",
                              var screenDetails: String = "",
                              var screenFlow: String = "identity") {

    fun publish() {
        val map = HashMap<String, Any>()
        map["hit_feature"] = feature
        map["hit_category_0"] = category
        map["hit_trigger"] = trigger
        map["hit_engagement_interactive"] = engagementInteractive
        map["hit_screen"] = screenName
        map["hit_label_0"] = result
        map["hit_label_3"] = screenType
        map["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()

        // A blank screenDetails, meaning empty or whitespace only, leaves hit_label_6 out
        // entirely. With the default of "" this key is never sent.
        if (!screenDetails.isBlank()) {
            map["hit_label_6"] = screenDetails

        }
        // The same rule applies to screenFlow: the default "identity" is sent unless the caller
        // passes a blank value.
        if (!screenFlow.isBlank())
        {
            map["hit_label_8"] = screenFlow
        }
        ScreenEvent(map).publish()
    }
}
