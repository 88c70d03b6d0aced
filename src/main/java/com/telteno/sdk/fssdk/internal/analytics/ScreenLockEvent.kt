package com.telteno.sdk.fssdk.internal.analytics

import com.telteno.ucf.pedestal.analytics.attributes.events.AnalyticsEvent

/**
 * Analytics events of the device screen lock check.
 */
internal sealed class ScreenLockEvent : AnalyticsEvent {
    data class Checked(
        override val eventName: String = "screen_lock_checked_event"
    ) : ScreenLockEvent()
}
