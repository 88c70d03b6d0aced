/*
 * Builds eleven hit keys from nine non-null String parameters plus the fixed hit_feature
 * "credit_monitoring", then publishes them as a SendAnalyticsEvent; every key is present in every
 * hit.
 */
package com.zenrivio.creditmonitoring.analytics

import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * Card action analytics hit of credit monitoring (the services and dashboard cards): every label is
 * sent under its hit key.
 */
class CreditMonitoringCardActionAnalytics(
    val eventName: String,
    val eventChannel: String,
    val entryPoint: String,
    val attemptResult: String,
    val cardOrder: String,
    val cardSource: String,
    val cardId: String,
    val screenName: String,
    val actionType: String
) {

    fun publish() {
        val arguments = HashMap<String, Any?>()
        // eventName goes under both event and hit_event_id, so the two keys always match.
        arguments["event"] = eventName
        arguments["hit_event_id"] = eventName
        // hit_type takes the caller's eventChannel rather than a fixed value.
        arguments["hit_type"] = eventChannel
        arguments["hit_feature"] = "credit_monitoring"
        arguments["hit_trigger"] = entryPoint
        arguments["hit_label_0"] = attemptResult
        arguments["hit_label_2"] = cardOrder
        arguments["hit_label_5"] = cardSource
        arguments["hit_label_6"] = cardId
        arguments["hit_screen"] = screenName
        arguments["hit_action"] = actionType
        SendAnalyticsEvent(arguments).publish()
    }
}
