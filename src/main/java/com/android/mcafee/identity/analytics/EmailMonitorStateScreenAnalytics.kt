/*
 * Sends a screen-view analytics event: publish builds a map of hit keys and passes it to
 * ScreenEvent, with no event, hit_type or hit_action keys. screenName and screenType are required,
 * and the rest default to a successful manual view in the identity flow.
 */
package com.android.mcafee.identity.analytics

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

class EmailMonitorStateScreenAnalytics(var feature: String = "id_protection",var category: String = "setting",var trigger: String="manual",var engagementInteractive: Int=1
                           ,var screenName: String,var result: String = "success",var screenType: String,
                                       var screenDetails: String = "",var screenFlow: String = "identity") {


    fun publish() {
        val actionMap: MutableMap<String, Any?> = HashMap()

        actionMap["hit_feature"] = feature
        actionMap["hit_category_0"] = category

        actionMap["hit_trigger"] = trigger
        actionMap["hit_engagement_interactive"] = engagementInteractive
        actionMap["hit_screen"] = screenName
        actionMap["hit_label_0"] = result

        actionMap["hit_label_3"] = screenType
        // Load time is read from AnalyticsUtil when publish runs, not when the object is built.
        actionMap["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        actionMap["hit_label_6"] = screenDetails
        actionMap["hit_label_8"] = screenFlow


        ScreenEvent(actionMap).publish()

    }
}
