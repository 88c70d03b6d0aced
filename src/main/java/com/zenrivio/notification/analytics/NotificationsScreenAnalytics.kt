/*
 * Collects the fields of one screen analytics hit, with defaults for most of them, and sends them
 * as a ScreenEvent through the command bus when publish is called.
 */
package com.zenrivio.notification.analytics

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

class NotificationsScreenAnalytics(
        var feature: String = "life_cycle",
        var category: String = "setting",
        var trigger: String = "manual",
        var engagementInteractive: Int = 1,
        var screenName: String,
        var result: String = "success",
        var screenType: String = "list",
        var screenDetails: String = "",
        var screenFlow: String = "bandwidth_cap",
) {

    /**
     * Each field is mapped to a fixed hit key; the load time is read from AnalyticsUtil when
     * publish runs, not when the object is built.
     */
    fun publish() {
        val map = HashMap<String, Any>()
        map["hit_feature"] = feature
        map["hit_category_0"] = category
        map["hit_trigger"] = trigger
        map["hit_engagement_interactive"] =  engagementInteractive
        map["hit_screen"] = screenName
        map["hit_label_0"] = result
        map["hit_label_3"] = screenType
        map["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        // Blank details, whether empty or whitespace only, leave out the hit_label_6 key entirely.
        if (!screenDetails.isBlank()) {
            map["hit_label_6"] = screenDetails
        }
        map["hit_label_8"] = screenFlow
        Command.publish(ScreenEvent(map))
    }
}
