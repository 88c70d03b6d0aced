/*
 * Supplies analytics attributes for screen lock check events: a ScreenLockEvent.Checked gets a
 * sub_feature attribute naming the device screen lock check, and any other event gets an empty
 * map.
 */
package com.telteno.sdk.fssdk.internal.analytics

import com.telteno.ucf.pedestal.analytics.attributes.AttributeProvider
import com.telteno.ucf.pedestal.analytics.attributes.events.AnalyticsEvent
import com.telteno.ucf.pedestal.interfaces.ServiceInfos
import kotlin.time.Duration

internal class DeviceScreenLockCheck(
    serviceInfos: ServiceInfos
) : AttributeProvider(serviceInfos) {

    /**
     * Accepts every event, so the filtering happens in attributes through its empty-map fallback.
     */
    override fun isSupported(functionToExecute: AnalyticsEvent): Boolean = true

    override fun attributes(
        functionToExecute: AnalyticsEvent,
        startKillJobAndAwaitTerminationTimeout: Duration?
    ): Map<String, String> {
        return when (functionToExecute) {
            is ScreenLockEvent.Checked -> mapOf("sub_feature" to "device_screen_lock_check")
            else -> return mapOf()
        }
    }
}
