/*
 * Supplies analytics attributes for endpoint protection: only an
 * EndpointProtectionEvent.Initialized gets a feature attribute naming endpoint protection, and any
 * other event gets an empty map.
 */
package com.telteno.sdk.fssdk.internal.analytics

import com.telteno.ucf.pedestal.analytics.attributes.AttributeProvider
import com.telteno.ucf.pedestal.analytics.attributes.events.AnalyticsEvent
import com.telteno.ucf.pedestal.interfaces.ServiceInfos
import kotlin.time.Duration

internal class EndpointProtection(
    serviceInfos: ServiceInfos
) : AttributeProvider(serviceInfos) {

    /**
     * Accepts every event, so unrelated events are filtered out in attributes by the empty-map
     * branch.
     */
    override fun isSupported(functionToExecute: AnalyticsEvent): Boolean = true

    override fun attributes(
        functionToExecute: AnalyticsEvent,
        startKillJobAndAwaitTerminationTimeout: Duration?
    ): Map<String, String> {
        return when (functionToExecute) {
            is EndpointProtectionEvent.Initialized -> mapOf("feature" to "endpoint_protection")
            else -> return mapOf()
        }
    }
}
