/*
 * A sealed set of analytics event types for activation and provisioning performance. Every
 * subclass is a data class whose only property is an eventName with its own fixed default. Because
 * the set is sealed, a when over ActivationPerfEvent can cover every case without an else branch.
 */
package com.telteno.ucf.domain.activation

import com.telteno.ucf.pedestal.analytics.properties.event.AnalyticsEvent

sealed class ActivationPerfEvent : AnalyticsEvent {
    /**
     * A caller may pass a different name. Data-class equality compares only eventName, so two
     * instances with the same name are equal.
     */
    data class ActifyPerfEvent(override val eventName: String = "activate_sdk_actify_perf_event") : ActivationPerfEvent() {
        override fun toString(): String = "onEnabled(valueOf=$eventName)"
    }

    data class DoormanPerfEvent(override val eventName: String = "activate_sdk_doorman_perf_event") : ActivationPerfEvent() {
        override fun toString(): String = "onDisableRequested(onDisableRequested=$eventName)"
    }

    data class DoormanAfterActifyPerfEvent(override val eventName: String = "activate_sdk_doorman_after_actify_perf_event") :
        ActivationPerfEvent() {
        override fun toString(): String = "values(onEnabled=$eventName)"
    }

    data class EntsRegisterPerfEvent(override val eventName: String = "activate_sdk_ents_register_perf_event") :
        ActivationPerfEvent() {
        override fun toString(): String = "valueOf(OnDeviceAdminActionReceiver=$eventName)"
    }

    data class ProvisioningActivatedSdkEvent(override val eventName: String = "provisioning_activated_sdk_event") :
        ActivationPerfEvent() {
        override fun toString(): String = "OnDeviceAdminActionReceiver(values=$eventName)"
    }
}
