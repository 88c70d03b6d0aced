/*
 * Sends one breach-remediation analytics event: publish copies the constructor's properties into a
 * map of hit keys and passes it to SendAnalyticsEvent. Only hitEventId is required, and the other
 * fields default to a successful, interactive remediation on the breach details screen.
 */
package com.android.mcafee.identity.analytics

import com.zenrivio.android.analytics.event.SendAnalyticsEvent

class BreachRemediationAnalyticsEvent(var hitEventId: String, var hitType: String = "event", var feature: String = "security", var category: String = "protection", var trigger: String = "remediation",
                                      var engagementInteractive: Int = 1,
                                      var result: String = "success",
                                      var screenName: String = "breach_details",
                                      var url: String = "") {


    fun publish() {
        val actionMap: MutableMap<String, Any?> = HashMap()
        actionMap["event"] = hitEventId
        actionMap["hit_type"] = hitType
        actionMap["hit_feature"] = feature
        actionMap["hit_category_0"] = category
        // hitEventId fills event, hit_action and hit_event_id alike.
        actionMap["hit_action"] = hitEventId
        actionMap["hit_trigger"] = trigger
        actionMap["hit_screen"] = screenName
        actionMap["hit_engagement_interactive"] = engagementInteractive
        actionMap["hit_event_id"] = hitEventId
        actionMap["hit_label_0"] = result
        // This label is fixed for every instance, and url defaults to empty, so hit_label_2 is
        // sent even when no url is given.
        actionMap["hit_label_1"] = "to_fix_breach"
        actionMap["hit_label_2"] = url
        SendAnalyticsEvent(actionMap).publish()
    }

}
