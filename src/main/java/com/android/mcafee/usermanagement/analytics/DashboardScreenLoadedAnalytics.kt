/*
 * Publishes a dashboard screen-load analytics event through ScreenEvent. Every constructor field
 * has a dashboard default, so a no-argument instance gives the standard event, and callers can
 * override any field. publish() copies the current field values into a new map on each call, so
 * one instance can be published more than once.
 */
package com.android.mcafee.usermanagement.analytics

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

class DashboardScreenLoadedAnalytics(
    var feature: String = "life_cycle",
    var category: String = "protection",
    var trigger: String = "dashboard",
    var screenName: String = "dashboard_loaded",
    var result: String = "success",
    var screenType: String = "screen",
    var screenCategory: String = "screen",
    var screenDetails: String = "events_for_dashboard_loaded",
    var screenFlow: String = "dashboard"
) {

    fun publish() {
        // AnalyticsUtil.getScreenLoadTime() is read when publish() runs, not at construction, so
        // hit_label_4 carries whatever value is current at publish time.
        val analyticsMap = hashMapOf<String, Any>(
            "hit_feature" to feature,
            "hit_category_0" to category,
            "hit_trigger" to trigger,
            "hit_screen" to screenName,
            "hit_label_0" to result,
            "hit_label_3" to screenType,
            "hit_engagement_interactive" to 1,
            "hit_label_4" to AnalyticsUtil.getScreenLoadTime(),
            "hit_label_5" to screenCategory,
            "hit_label_6" to screenDetails,
            "hit_label_8" to screenFlow

        )
        // Unlike the action events, this map has no event or hit_type key, and
        // hit_engagement_interactive is always the Int 1.
        ScreenEvent(
            analyticsMap
        ).publish()
    }
}
