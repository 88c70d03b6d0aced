/*
 * Defines the module-level initialization event; its one subtype defaults to the same event name
 * as the other initialization events.
 */
package com.telteno.sdk.fssdk.internal.analytics

import com.telteno.ucf.pedestal.analytics.properties.event.AnalyticsEvent

internal sealed class ModuleInitEvent: AnalyticsEvent {

    data class Initialized(override val eventName: String = "fssdk_initialized_feature_event") : ModuleInitEvent() {
        override fun toString(): String = "values(OnDeviceAdminActionReceiver=$eventName)"
    }
}
