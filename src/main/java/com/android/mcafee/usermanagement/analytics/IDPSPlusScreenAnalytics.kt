/*
 * Publishes an identity-protection screen-view event through ScreenEvent. Only trigger and
 * screenName must be given, and the other labels default to the ID-plus subscription details
 * screen. publish() builds a new map from the current field values on each call.
 */
package com.android.mcafee.usermanagement.analytics

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

class IDPSPlusScreenAnalytics(
    var trigger: String,
    var screenName: String,
    var result: String = "success",
    var screenType: String = "details",
    var screenCategory: String = "screen",
    var screenDetails: String = "account_advance_subscription_id_plus",
    var screenFlow: String=
        "identity"
) {

    fun publish() {
        val analyticsMap = HashMap<String, Any>()
        analyticsMap["hit_feature"] = "id_protection"
        analyticsMap["hit_category_0"] = "protection"
        analyticsMap["hit_trigger"] = trigger
        analyticsMap["hit_screen"] = screenName
        analyticsMap["hit_label_0"] = result
        analyticsMap["hit_engagement_interactive"] = 1
        analyticsMap["hit_label_3"] = screenType
        // The load time is fetched from AnalyticsUtil when publish() runs, so it reflects whatever
        // that helper holds at that moment.
        analyticsMap["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        analyticsMap["hit_label_6"] = screenDetails
        analyticsMap["hit_label_8"] = screenFlow
        analyticsMap["hit_label_5"] = screenCategory
        ScreenEvent(analyticsMap).publish()
    }
}
