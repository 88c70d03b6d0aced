/*
 * Builds one onboarding analytics hit for a provisioning action and publishes it through
 * SendAnalyticsEvent. It follows the same key layout as the MDN capture event, but the caller must
 * supply hitEventId and mdnCaptureMethod. The capture method is sent as hit_label_2.
 */
package com.zenrivio.vzwmms.analytics

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

import java.util.HashMap

class ProvisionActionAnalytics(
    var hitType:String = "event",
    var hitEventId:String,
    var feature:String = "life_cycle",
    var category:String = "onboarding",
    var trigger:String = "manual",
    var engagementInteractive:Int = 0,
    var results:String = "success",
    var resultDetails:String = "null",
    var mdnCaptureMethod:String) {

    fun publish(){
        // Every one of the eleven keys is written whatever its value, so an empty mdnCaptureMethod
        // is still sent as an empty hit_label_2.
        var nameValuePair = HashMap<String,Any>()
        nameValuePair["event"] = hitEventId
        nameValuePair["hit_type"] = hitType
        nameValuePair["hit_event_id"] = hitEventId
        nameValuePair["hit_feature"] = feature
        nameValuePair["hit_category_0"] = category
        nameValuePair["hit_action"] = hitEventId
        nameValuePair["hit_trigger"] = trigger
        nameValuePair["hit_engagement_interactive"] = engagementInteractive
        nameValuePair["hit_label_0"] = results
        nameValuePair["hit_label_1"] = resultDetails
        nameValuePair["hit_label_2"] = mdnCaptureMethod
        SendAnalyticsEvent(
            nameValuePair
        ).publish()

    }

}
