/*
 * Holds one analytics hit, with defaults for a messaging campaign click, and sends it through
 * SendAnalyticsEvent when publish() is called. Only trigger and campaignId have no default. Every
 * field is a var, so callers can change values after construction and before publishing.
 */
package com.zenrivio.vpn.analytics

import com.zenrivio.android.analytics.event.SendAnalyticsEvent

class NotificationAnalyticsEvents(
    var event: String = "event",
    var hitType: String = "event",
    var hitEventId: String = "pps_campaign_clicked",
    var feature: String = "messaging",
    var category: String = "engagement",
    var trigger: String,
    var engagementInteractive: Int = 1,
    var campaignId: String,
    var hitAction: String = "pps_campaign_clicked",
    var campaignmessage: String = "",
    var screename: String = "",
    var success: String = "",
    var bandwidthcategory: String = ""
) {
    fun publish(){
        // Renames each property to its analytics key. success, campaignId, campaignmessage and
        // bandwidthcategory fill hit_label_0, 1, 2 and 5, and label slots 3 and 4 are never set.
        val labels = hashMapOf<String, Any>(
            "event" to this.event,
            "hit_type" to this.hitType,
            "hit_feature" to feature,
            "hit_category_0" to category,
            "hit_action" to hitAction,
            "hit_screen" to screename,
            "hit_trigger" to trigger,
            "hit_engagement_interactive" to engagementInteractive,
            "hit_event_id" to hitEventId,
            "hit_label_0" to success,
            "hit_label_1" to campaignId,
            "hit_label_2" to campaignmessage,
            "hit_label_5" to bandwidthcategory
        )
        SendAnalyticsEvent(labels).publish()
    }
}
