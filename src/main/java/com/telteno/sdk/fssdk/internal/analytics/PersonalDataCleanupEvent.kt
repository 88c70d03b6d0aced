/*
 * One analytics event type for cleanup, carrying only its name.
 */
package com.telteno.sdk.fssdk.internal.analytics

import com.telteno.ucf.pedestal.analytics.properties.event.AnalyticsEvent

/**
 * Signals that personal data cleanup has initialized.
 */
internal sealed class PersonalDataCleanupEvent : AnalyticsEvent {
    /**
     * Same default name as other features' Initialized events.
     */
    data class Initialized(
        override val eventName: String = "fssdk_initialized_feature_event"
    ) : PersonalDataCleanupEvent()
}
