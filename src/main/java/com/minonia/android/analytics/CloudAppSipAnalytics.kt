/*
 * Forwards SIP analytics events to a SipModuleService, but only when the feature flag "sipEnabled"
 * is on. Otherwise it writes a debug line and drops the event. The feature manager and the service
 * are both looked up through their providers on every call, so the flag is checked each time
 * rather than once at construction.
 */
package com.minonia.android.analytics

import com.minonia.android.analytics.service.sip.SipModuleService
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import javax.inject.Inject
import javax.inject.Provider

class CloudAppSipAnalytics @Inject constructor(
    private val log: Log,
    private val sipModuleServiceProvider: Provider<SipModuleService>,
    private val featureManagerProvider: Provider<FeatureManager>
) : SipAnalytics {

    override fun log(eventName: String, attributeMap: Map<String, String>) {
        if (featureManagerProvider.get().isEnabled(FeatureIdentifier("sipEnabled"))) {
            log.d(LOG_TAG, "log(eventName = $eventName, attributeMap = $attributeMap)")
            sipModuleServiceProvider.get().log(eventName, attributeMap)
        } else {
            log.d(LOG_TAG, "Sip Feature disabled")
        }
    }

    override fun log(eventId: Int, attributeMap: Map<String, String>) {
        if (featureManagerProvider.get().isEnabled(FeatureIdentifier("sipEnabled"))) {
            log.d(LOG_TAG, "log(eventName = $eventId, attributeMap = $attributeMap)")
            sipModuleServiceProvider.get().log(eventId, attributeMap)
        } else {
            log.d(LOG_TAG, "Sip Feature disabled")
        }
    }

    /**
     * Unlike the two log overloads, clearing skips the sipEnabled check and always goes to the
     * service.
     */
    override fun clearAllEvents() {
        sipModuleServiceProvider.get().clearAllEvents()
    }

    companion object {
        private const val LOG_TAG = "CloudAppSipAnalytics"
    }
}
