/*
 * Publishes an analytics hit built in three steps: fixed hit_type and hit_feature entries, one
 * entry per non-null constructor value, then an event entry copied from the event id.
 */
package com.zenrivio.creditmonitoring.analytics

import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * Action analytics hit of this feature: each label a caller gives is sent under its hit key,
 * the ones left out are not sent.
 */
class IdentitySecurityFreezesActionAnalytics(
    val eventId: Any? = null,
    val action: Any? = null,
    val pageName: Any? = null,
    val identityPaid: Any? = null,
    val identityCategory: Any? = null,
    val identityServiceName: Any? = null,
    val contentId: Any? = null,
    val screenType: Any? = null,
    val categoryName: Any? = null,
    val freezeName: Any? = null,
    val buttonClicked: Any? = null,
    val mcEventName: Any? = null,
    val mcScreenName: Any? = null,
    val subPage: Any? = null,
    val actionName: Any? = null,
    val actionValue: Any? = null,
    val screenFlow: Any? = null
) {

    fun publish() {
        val arguments = HashMap<String, Any?>()
        arguments["hit_type"] = "event"
        // Tagged security_freeze rather than credit_monitoring; no pair below uses this key or
        // hit_type, so both fixed values survive.
        arguments["hit_feature"] = "security_freeze"
        // Most keys echo their field name, but screenType goes to hit_label_5. Null values are
        // skipped, so the map never holds null despite its Any? type.
        listOf(
            "hit_event_id" to eventId,
            "hit_action" to action,
            "hit_page_name" to pageName,
            "hit_identity_paid" to identityPaid,
            "hit_identity_category" to identityCategory,
            "hit_identity_service_name" to identityServiceName,
            "hit_content_id" to contentId,
            "hit_label_5" to screenType,
            "hit_category_name" to categoryName,
            "hit_freeze_name" to freezeName,
            "hit_button_clicked" to buttonClicked,
            "hit_mc_event_name" to mcEventName,
            "hit_mc_screen_name" to mcScreenName,
            "hit_sub_page" to subPage,
            "hit_action_name" to actionName,
            "hit_action_value" to actionValue,
            "hit_screen_flow" to screenFlow
        ).forEach { (hitKey, value) -> if (value != null) arguments[hitKey] = value }
        // Reads hit_event_id back from the map, so it must run after the loop: eventId = "x" sets
        // both keys to "x", and a null eventId leaves event out.
        arguments["hit_event_id"]?.let { arguments["event"] = it }
        SendAnalyticsEvent(arguments).publish()
    }
}
