package com.zenrivio.creditmonitoring.analytics

import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * Action analytics hit of this feature: each label a caller gives is sent under its hit key,
 * the ones left out are not sent.
 */
class CreditMonitoringOTPActionAnalytics(
    val eventId: Any? = null,
    val phoneNumber: Any? = null,
    val label: Any? = null,
    val result: Any? = null,
    val status: Any? = null,
    val errorCode: Any? = null,
    val culture: Any? = null
) {

    fun publish() {
        val arguments = HashMap<String, Any?>()
        arguments["hit_type"] = "event"
        arguments["hit_feature"] = "credit_monitoring"
        listOf(
            "hit_event_id" to eventId,
            "hit_phone_number" to phoneNumber,
            "hit_label_0" to label,
            "hit_result" to result,
            "hit_status" to status,
            "hit_error_code" to errorCode,
            "hit_culture" to culture
        ).forEach { (hitKey, value) -> if (value != null) arguments[hitKey] = value }
        arguments["hit_event_id"]?.let { arguments["event"] = it }
        SendAnalyticsEvent(arguments).publish()
    }
}
