/*
 * Maps analytics events to properties for the personal data cleanup feature: it tags only
 * PersonalDataCleanupEvent.Initialized, and shouldTrack accepts every event.
 */
package com.telteno.sdk.fssdk.internal.analytics

import com.telteno.ucf.pedestal.analytics.properties.EventPropertiesMapper
import com.telteno.ucf.pedestal.analytics.properties.event.AnalyticsEvent
import com.telteno.ucf.pedestal.interfaces.ServiceContext
import kotlin.time.Duration

internal class PersonalDataCleanupPropertiesMapper(interfaces: ServiceContext)
    : EventPropertiesMapper(interfaces) {

    override fun eventProperties(event: AnalyticsEvent, timeout: Duration?): Map<String, String> {
        // Unmatched events give an empty map, and no base-class properties are merged in, so the
        // result holds at most the single feature entry.
        val licenseStateEvent = when (event) {
            is PersonalDataCleanupEvent.Initialized -> mapOf("feature" to "personal_data_cleanup")
            else -> mapOf()
        }
        return licenseStateEvent
    }

    override fun shouldTrack(event: AnalyticsEvent): Boolean {
        return true
    }
}
