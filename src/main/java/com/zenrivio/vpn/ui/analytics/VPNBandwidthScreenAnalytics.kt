package com.zenrivio.vpn.ui.analytics

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

/**
 * Screen analytics of the VPN data allowance (bandwidth cap) screens. The labels a caller gives are
 * sent under their hit keys; callers name some hits by other parameter names (subFeature for the
 * category, screen / eventName / actionEvent for the screen, buttonCta / currentPage / action for
 * the screen type, featureName / metric / actionEventName / data for the details), and the one
 * given wins.
 */
class VPNBandwidthScreenAnalytics(
    val feature: String? = "vpn",
    val category: String? = "protection",
    val trigger: String? = null,
    val engagementInteractive: Int = 1,
    val screenName: String? = null,
    val result: String? = null,
    val screenType: String? = null,
    val screenDetails: String? = null,
    val screenFlow: String? = null,
    val subFeature: String? = null,
    val screen: String? = null,
    val eventName: String? = null,
    val actionEvent: String? = null,
    val buttonCta: String? = null,
    val currentPage: String? = null,
    val action: String? = null,
    val featureName: String? = null,
    val metric: String? = null,
    val actionEventName: String? = null,
    val data: String? = null
) {

    fun publish() {
        val map = HashMap<String, Any>()
        map["hit_feature"] = feature ?: "vpn"
        map["hit_category_0"] = subFeature ?: category ?: "protection"
        map["hit_trigger"] = trigger ?: AnalyticsUtil.trigger.ifBlank { "manual" }
        map["hit_engagement_interactive"] = engagementInteractive
        (screenName ?: screen ?: eventName ?: actionEvent)?.let { map["hit_screen"] = it }
        map["hit_label_0"] = result ?: "success"
        (screenType ?: buttonCta ?: currentPage ?: action)?.let { map["hit_label_3"] = it }
        map["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        (screenDetails ?: featureName ?: metric ?: actionEventName ?: data)?.let { map["hit_label_6"] = it }
        screenFlow?.let { map["hit_label_8"] = it }
        Command.publish(ScreenEvent(map))
    }
}
