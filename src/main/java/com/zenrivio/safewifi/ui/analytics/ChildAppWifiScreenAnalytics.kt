package com.zenrivio.safewifi.ui.analytics

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

/**
 * Screen analytics hit of this feature: each label a caller gives is sent under its hit key,
 * the ones left out are not sent.
 */
class ChildAppWifiScreenAnalytics(
    val screenName: Any? = null,
    val trigger: Any? = null,
    val category: Any? = null,
    val action: Any? = null,
    val linkName: Any? = null,
    val label: Any? = null,
    val screenType: Any? = null,
    val screen: Any? = null,
    val panelName: Any? = null
) {

    fun publish() {
        val arguments = HashMap<String, Any?>()
        arguments["hit_feature"] = "network_scan"
        listOf(
            "hit_screen" to screenName,
            "hit_trigger" to trigger,
            "hit_category_0" to category,
            "hit_action" to action,
            "hit_link_name" to linkName,
            "hit_label_0" to label,
            "hit_label_5" to screenType,
            "hit_screen" to screen,
            "hit_panel_name" to panelName
        ).forEach { (hitKey, value) -> if (value != null) arguments[hitKey] = value }
        arguments["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        ScreenEvent(arguments).publish()
    }
}
