/*
 * Builds one screen analytics hit from the constructor values and publishes it on the command bus
 * as a ScreenEvent. Each publish call fills a fresh map, so one instance can be published more
 * than once.
 */
package com.android.mcafee.analytics

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

/**
 * Screen analytics of the VPN data allowance (bandwidth cap) screens and banners. Values left null
 * are not sent.
 */
class VPNBandwidthScreenAnalytics(
    val feature: Any? = null,
    val subFeature: Any? = null,
    val category: Any? = null,
    val trigger: Any? = null,
    val screen: Any? = null,
    val screenType: Any? = null,
    val currentPage: Any? = null,
    val metric: Any? = null,
    val actionEvent: Any? = null,
    val actionEventName: Any? = null
) {

    fun publish() {
        val arguments = HashMap<String, Any>()
        // The feature key is always sent: a null feature becomes "vpn", so
        // VPNBandwidthScreenAnalytics().publish() still reports hit_feature=vpn.
        arguments["hit_feature"] = feature ?: "vpn"
        subFeature?.let { arguments["hit_sub_feature"] = it }
        category?.let { arguments["hit_category_0"] = it }
        trigger?.let { arguments["hit_trigger"] = it }
        screen?.let { arguments["hit_screen"] = it }
        screenType?.let { arguments["hit_label_3"] = it }
        currentPage?.let { arguments["hit_label_6"] = it }
        metric?.let { arguments["hit_label_7"] = it }
        actionEvent?.let { arguments["hit_action"] = it }
        actionEventName?.let { arguments["hit_label_2"] = it }
        // The load time is also always added, and it is fetched from AnalyticsUtil each time
        // publish runs rather than stored at construction.
        arguments["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        Command.publish(ScreenEvent(arguments))
    }
}
