/*
 * Defines the SDK-level initialization event, which defaults to the same event name as the other
 * initialization events.
 */
package com.telteno.sdk.fssdk.internal.analytics

import com.telteno.ucf.pedestal.analytics.properties.event.AnalyticsEvent

internal sealed class SdkInitEvent: AnalyticsEvent {

    data class Initialized(override val eventName: String = "fssdk_initialized_feature_event") : SdkInitEvent() {
        override fun toString(): String = "values(values=$eventName)"
    }

}
