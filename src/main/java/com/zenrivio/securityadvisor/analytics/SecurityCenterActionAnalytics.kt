package com.zenrivio.securityadvisor.analytics

import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * Action analytics hit of the security center (knowledge portal): each label a caller gives is sent
 * under its hit key, the ones left out are not sent.
 */
class SecurityCenterActionAnalytics(
    val feature: String? = "security_center",
    val screen: String? = null,
    val category: String? = null,
    val category1: String? = null,
    val trigger: String = "manual",
    val interactive: Int = 1,
    val label: String? = null,
    val action: String = "security_center_learn_more"
) {

    fun publish() {
        val arguments = HashMap<String, Any?>()
        arguments["hit_type"] = "event"
        arguments["event"] = action
        arguments["hit_event_id"] = action
        arguments["hit_action"] = action
        arguments["hit_trigger"] = trigger
        arguments["hit_engagement_interactive"] = interactive
        listOf(
            "hit_feature" to feature,
            "hit_screen" to screen,
            "hit_category_0" to category,
            "hit_category_1" to category1,
            "hit_label_0" to label
        ).forEach { (hitKey, value) -> if (value != null) arguments[hitKey] = value }
        SendAnalyticsEvent(arguments).publish()
    }
}
