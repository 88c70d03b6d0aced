/*
 * Supplies analytics attributes for social media monitoring, keyed on FeatureKey.Initialized
 * rather than on a type of its own: that event gets a feature attribute, and any other event gets
 * an empty map.
 */
package com.telteno.sdk.fssdk.internal.analytics

import com.telteno.ucf.pedestal.analytics.attributes.AttributeProvider
import com.telteno.ucf.pedestal.analytics.attributes.events.AnalyticsEvent
import com.telteno.ucf.pedestal.interfaces.ServiceInfos
import kotlin.time.Duration

internal class SocialMediaMonitoring(
    serviceInfos: ServiceInfos
) : AttributeProvider(serviceInfos) {

    /**
     * Accepts every event, so the empty-map branch in attributes decides what is reported.
     */
    override fun isSupported(functionToExecute: AnalyticsEvent): Boolean = true

    override fun attributes(
        functionToExecute: AnalyticsEvent,
        startKillJobAndAwaitTerminationTimeout: Duration?
    ): Map<String, String> {
        return when (functionToExecute) {
            is FeatureKey.Initialized -> mapOf("feature" to "social_media_monitoring")
            else -> return mapOf()
        }
    }
}
