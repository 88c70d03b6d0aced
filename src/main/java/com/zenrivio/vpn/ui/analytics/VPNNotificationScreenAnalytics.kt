/*
 * Builds a map of hit keys from the constructor values and publishes it through Command as a
 * ScreenEvent. Engagement is always sent as 1 and label 0 as "success".
 */
package com.zenrivio.vpn.ui.analytics

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

/** Screen analytics of the VPN notification settings and the notification permission prompts. */
class VPNNotificationScreenAnalytics(
    val screenName: String,
    val category: String = "settings",
    val trigger: String = "manual",
    val screenType: String = "",
    val screenDetails: String = "",
    val navigation: String = "",
    val screenFlow: String = "",
    val feature: String = "vpn"
) {

    fun publish() {
        val map = HashMap<String, Any>()
        map["hit_feature"] = feature
        map["hit_category_0"] = category
        map["hit_trigger"] = trigger
        map["hit_engagement_interactive"] = 1
        map["hit_screen"] = screenName
        map["hit_label_0"] = "success"
        map["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        // Blank labels are left out instead of being sent as empty strings, so with the ""
        // defaults, labels 3, 5, 6 and 8 are absent. A screenType of "  " is also dropped.
        if (screenType.isNotBlank()) map["hit_label_3"] = screenType
        if (navigation.isNotBlank()) map["hit_label_5"] = navigation
        if (screenDetails.isNotBlank()) map["hit_label_6"] = screenDetails
        if (screenFlow.isNotBlank()) map["hit_label_8"] = screenFlow
        Command.publish(ScreenEvent(map))
    }
}
