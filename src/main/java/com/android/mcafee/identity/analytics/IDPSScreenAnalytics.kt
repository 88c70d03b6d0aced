/*
 * Builds a screen-view analytics hit for identity protection screens. publish copies the
 * constructor values, most of them defaulted, into a map under fixed hit_ keys, adds the current
 * screen load time and hands the map to ScreenEvent to publish. Every key is always sent, so an
 * empty screenDetails still goes out as an empty hit_label_6.
 */
package com.android.mcafee.identity.analytics

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

class IDPSScreenAnalytics(var feature: String = "id_protection",
                          var category: String = "protection",
                          var trigger: String = "dws_my_account",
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
        // The load time is read when publish runs, not when the object is built.
        map["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        map["hit_label_6"] = screenDetails
        map["hit_label_8"] = screenFlow

        ScreenEvent(map).publish()
    }
}
