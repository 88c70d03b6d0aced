package com.zenrivio.creditmonitoring.analytics

import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * Action analytics hit of this feature: each label a caller gives is sent under its hit key,
 * the ones left out are not sent.
 */
class CreditMonitoringAlertsActionAnalytics(
    val eventType: Any? = null,
    val screenName: Any? = null,
    val invocationResult: Any? = null,
    val reason: Any? = null,
    val action: Any? = null,
    val dataSource: Any? = null
) {

    fun publish() {
        val arguments = HashMap<String, Any?>()
        arguments["hit_type"] = "event"
        arguments["hit_feature"] = "credit_monitoring"
        listOf(
            "hit_event_type" to eventType,
            "hit_screen" to screenName,
            "hit_invocation_result" to invocationResult,
            "hit_reason" to reason,
            "hit_action" to action,
            "hit_data_source" to dataSource
        ).forEach { (hitKey, value) -> if (value != null) arguments[hitKey] = value }
        arguments["hit_event_id"]?.let { arguments["event"] = it }
        SendAnalyticsEvent(arguments).publish()
    }
}
