package com.telteno.sdk.fssdk.internal.provisioning

import com.telteno.sdk.fssdk.internal.analytics.ProvisioningEvent
import com.telteno.sdk.fssdk.internal.events.SdkEvent
import com.telteno.ucf.pedestal.interfaces.EventReporter
import org.json.JSONObject

/**
 * Where the provisioning SDK sends its analytics events ([send]) and its device events
 * ([report]): both go to the SDK's [EventReporter], when there is one.
 */
internal class ProvisioningEventSink(private val reporter: () -> EventReporter?) {

    /** Sends the analytics event under its name; statistics carry their device count. */
    suspend fun send(event: ProvisioningEvent) {
        val data = JSONObject()
        if (event is ProvisioningEvent.ActivatedDevicesStatistics) {
            data.put("device_count", event.deviceCount.toString())
        }
        reporter()?.report(event.eventName, data, null, false)
    }

    /** Reports a device event under its name. */
    fun report(event: SdkEvent) {
        reporter()?.report(event.toString(), null, null, false)
    }
}
