/*
 * Builds a parameter map from whichever fields are set and posts it on the event bus as one
 * analytics event of hit type event.
 */
package com.zenrivio.identityinsurancerestoration.analytics

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * Sends one user-action hit of the identity restoration screens; parameters left null are not
 * sent.
 */
class IdentityInsuranceRestorationActionAnalytics(
    var screenName: String? = null,
    var purchaseInfo: String? = null,
    var categoryName: String? = null,
    var feature: String? = null,
    var screenviewName: String? = null,
    var actionType: String? = null,
    var cta: String? = null
) {
    fun publish() {
        val params = HashMap<String, Any>()
        // With screenName null the event is named pps_action; otherwise screenName is both the
        // event name and hit_event_id.
        params["event"] = screenName ?: "pps_action"
        params["hit_type"] = "event"
        screenName?.let { params["hit_event_id"] = it }
        categoryName?.let { params["hit_category_0"] = it }
        feature?.let { params["hit_feature"] = it }
        actionType?.let { params["hit_action"] = it }
        purchaseInfo?.let { params["purchase_info"] = it }
        screenviewName?.let { params["hit_screen"] = it }
        cta?.let { params["hit_label_0"] = it }
        // Each publish() builds a fresh map, so the object can be changed and published again.
        Command.publish(SendAnalyticsEvent(params))
    }
}
