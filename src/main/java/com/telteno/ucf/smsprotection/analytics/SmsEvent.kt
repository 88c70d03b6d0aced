package com.telteno.ucf.smsprotection.analytics

import com.telteno.ucf.pedestal.domain.analytics.model.AnalyticsEvent

/**
 * SMS protection analytics events.
 */
sealed class SmsEvent : AnalyticsEvent {
    
    /**
     * Fired when an SMS is observed.
     */
    data class ObserveMessageEvent(
        override val name: String = "message_protection_observe_message_event"
    ) : SmsEvent()
    
    /**
     * Fired when an SMS with unsafe verdict is detected.
     */
    data class UnsafeVerdictEvent(
        override val name: String = "message_protection_unsafe_verdict_event"
    ) : SmsEvent()
    
    /**
     * Unlike the other events, this one gets the "feature" attribute from SmsProtectionFeature, so
     * its class is matched by type rather than by name.
     */
    data class FeatureEvent(
        override val name: String = "fssdk_initialized_feature_event"
    ) : SmsEvent()
}
