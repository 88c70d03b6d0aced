/*
 * Collects a monetization event's fields in the constructor and, on publish, flattens them into a
 * hit-keyed map sent through SendAnalyticsEvent. hitEventId fills the event name, action and event
 * id alike, and the store label is fixed.
 */
package com.zenrivio.billingui.analytics

import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.ispsdk.PaymentTrigger

class MonetizationAnalyticsEvents(
    var hitEventId: String,
    var hitType: String = "event",
    var feature: String = "subscription",
    var category: String = "purchase",
    var trigger: String,
    var engagementInteractive: Int = 1,
    var result: String,
    var resultReason: String,
    var subscriptionTier: String,
    var billingCycle: String,
    var price: String,
    var daysLeft: Int,
    var promoCode: String,
    var screenName: String,
    var purchasereason: String,
    var bandwidthallocation: String = ""
) {

    fun publish() {
        val hitEventName = hitEventId

        val analyticsEventData = HashMap<String, Any>()
        analyticsEventData["event"] = hitEventName
        analyticsEventData["hit_type"] = hitType
        analyticsEventData["hit_feature"] = feature
        analyticsEventData["hit_category_0"] = category
        analyticsEventData["hit_action"] = hitEventId
        // The VPN unlimited offering trigger is reported under the vpn_banner name, and every
        // other trigger passes through unchanged.
        analyticsEventData["hit_trigger"] = if(trigger == PaymentTrigger.VPN_UNLIMITED_OFFERING.source) "vpn_banner" else trigger
        analyticsEventData["hit_screen"] = screenName
        analyticsEventData["hit_engagement_interactive"] = engagementInteractive
        analyticsEventData["hit_event_id"] = hitEventId
        analyticsEventData["hit_label_0"] = result
        analyticsEventData["hit_label_1"] = resultReason
        analyticsEventData["hit_label_2"] = "google_app_store"
        analyticsEventData["hit_label_3"] = purchasereason

        // Tier, billing cycle, price and promo code keys are omitted rather than sent blank, so
        // consumers see them missing when empty.
        if (subscriptionTier.isNotEmpty()) {
            analyticsEventData["hit_label_4"] = subscriptionTier
        }

        if (billingCycle.isNotEmpty()) {
            analyticsEventData["hit_label_5"] = billingCycle
        }

        if (price.isNotEmpty()) {
            analyticsEventData["hit_label_6"] = price
        }

        // daysLeft is always included, whatever its value.
        analyticsEventData["hit_label_7"] = daysLeft
        if (promoCode.isNotEmpty()) {
            analyticsEventData["hit_label_8"] = promoCode
        }

        // Sent even when empty, unlike the checks above, and the default is an empty string.
        analyticsEventData["hit_label_9"] = bandwidthallocation
        SendAnalyticsEvent(analyticsEventData).publish()
    }
}
