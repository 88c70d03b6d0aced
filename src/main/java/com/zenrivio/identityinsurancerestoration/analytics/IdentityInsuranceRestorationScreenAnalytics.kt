/*
 * Collects the set fields into a fresh parameter map and posts it on the event bus as a
 * pps_screen_view event of hit type screen.
 */
package com.zenrivio.identityinsurancerestoration.analytics

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * Sends one screen-view hit of the identity restoration screens; parameters left null are not
 * sent.
 */
class IdentityInsuranceRestorationScreenAnalytics(
    var screenName: String? = null,
    var categoryName: String? = null,
    var purchaseInfo: String? = null,
    var screenviewName: String? = null,
    var svsName: String? = null
) {
    fun publish() {
        val params = HashMap<String, Any>()
        params["event"] = "pps_screen_view"
        params["hit_type"] = "screen"
        // screenName goes out as hit_screen here, whereas the action class sends hit_screen from
        // screenviewName; here screenviewName has its own key.
        screenName?.let { params["hit_screen"] = it }
        categoryName?.let { params["hit_category_0"] = it }
        purchaseInfo?.let { params["purchase_info"] = it }
        screenviewName?.let { params["screenview_name"] = it }
        svsName?.let { params["svs_name"] = it }
        Command.publish(SendAnalyticsEvent(params))
    }
}
