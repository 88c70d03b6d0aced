/*
 * Supplies analytics attributes for secure browsing: a SecureBrowsingEvent.Initialized gets a
 * feature attribute naming secure browsing, and every other event gets an empty map.
 */
package com.telteno.sdk.fssdk.internal.analytics

import com.telteno.ucf.pedestal.analytics.attributes.AttributeProvider
import com.telteno.ucf.pedestal.analytics.attributes.events.AnalyticsEvent
import com.telteno.ucf.pedestal.interfaces.ServiceInfos
import kotlin.time.Duration

internal class SecureBrowsing(
    serviceInfos: ServiceInfos
) : AttributeProvider(serviceInfos) {

    /**
     * Always true, so unrelated events are filtered out in attributes through the empty map.
     */
    override fun isSupported(functionToExecute: AnalyticsEvent): Boolean = true

    override fun attributes(
        functionToExecute: AnalyticsEvent,
        startKillJobAndAwaitTerminationTimeout: Duration?
    ): Map<String, String> {
        return when (functionToExecute) {
            is SecureBrowsingEvent.Initialized -> mapOf("feature" to "secure_browsing")
            else -> return mapOf()
        }
    }
}
