package com.telteno.ucf.smsprotection.analytics

import com.telteno.ucf.pedestal.domain.analytics.EventTracker
import com.telteno.ucf.pedestal.domain.analytics.model.AnalyticsEvent
import com.telteno.ucf.pedestal.interfaces.AnalyticsService
import kotlin.time.Duration

/**
 * SMS-specific implementation of EventTracker.
 * 
 * Every event is tracked; FeatureEvent gets the "feature" attribute,
 * all other events get no additional attributes.
 */
class SmsProtectionFeature(infos: AnalyticsService) : EventTracker(infos) {
    /**
     * Matches on the event's class, not its name, so a FeatureEvent built with a custom name still
     * gets the "feature" attribute.
     */
    override fun attributes(event: AnalyticsEvent, duration: Duration?): Map<String, String> {
        return when (event) {
            is SmsEvent.FeatureEvent -> mapOf("feature" to "sms_protection")
            else -> mapOf()
        }
    }

    /**
     * No filtering here: every AnalyticsEvent passed in, including ones not from SmsEvent, is
     * tracked.
     */
    override fun shouldTrack(event: AnalyticsEvent): Boolean {
        return true
    }
}
