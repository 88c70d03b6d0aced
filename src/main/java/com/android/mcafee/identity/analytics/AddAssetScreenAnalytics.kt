/*
 * Builds one screen-view hit for the add-asset screen from the constructor's fields and publishes
 * it as a ScreenEvent. publish writes fixed keys, the trigger, the screen type and a load time
 * taken from AnalyticsUtil, then adds the details and flow labels only when they hold text.
 */
package com.android.mcafee.identity.analytics

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

/**
 * Screen analytics of the add-asset screens of identity protection: where the screen was opened
 * from, its details, type and flow.
 */
class AddAssetScreenAnalytics(
    var trigger: String,
    var screenDetails: String,
    var screenType: String,
    var screenFlow: String,
    var feature: String = "id_protection",
    var category: String = "protection"
) {

    fun publish() {
        val map = HashMap<String, Any>()
        map["hit_feature"] = feature
        map["hit_category_0"] = category
        map["hit_trigger"] = trigger
        map["hit_engagement_interactive"] = 1
        map["hit_screen"] = "add_asset"
        map["hit_label_0"] = "success"
        map["hit_label_3"] = screenType
        map["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        // A blank value such as "" or "   " leaves its label key out of the map entirely instead
        // of sending an empty label.
        if (screenDetails.isNotBlank()) {
            map["hit_label_6"] = screenDetails
        }
        if (screenFlow.isNotBlank()) {
            map["hit_label_8"] = screenFlow
        }
        ScreenEvent(map).publish()
    }
}
