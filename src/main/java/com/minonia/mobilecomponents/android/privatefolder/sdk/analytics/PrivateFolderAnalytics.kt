/*
 * Wraps an injected AnalyticsService so callers can tag events, screens, dimensions and app errors
 * with simpler arguments. Screen tagging and single-parameter event tagging also write a debug log
 * line first. The class holds no state of its own, and each method forwards straight to the
 * service.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.analytics

import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants
import com.minonia.android.util.Log
import javax.inject.Inject

class PrivateFolderAnalytics @Inject constructor(
    private val analyticsService: AnalyticsService,
    private val log: Log
) {

    /**
     * Tags an event with the given parameters, pre-defined events are available in [AnalyticsEventConstants]
     */
    fun trackTagEvent(map: Map<String, String>, eventId: Int) {
        // The argument order is swapped here, because the service takes the event id first and
        // then the parameter map.
        analyticsService.tagEvent(eventId, map)
    }

    fun tagPrivateFolderDimension(id: Int, key: String, attribute: String) {
        analyticsService.tagDimensionIfRequired(id, key, attribute)
    }

    fun tagEvent(eventId: Int) {
        // An event without parameters still passes an empty map rather than null.
        analyticsService.tagEvent(eventId, emptyMap())
    }

    fun trackAppError(errorTitle: String, errorMessage: String) {
        analyticsService.tagEvent(
            AnalyticsEventConstants.EVENT_APP_ERROR,
            analyticsService.initializeAppErrorMap(errorTitle, errorMessage, 0)
        )
    }

    fun trackTagScreen(id: Int) {
        log.d(LOG_TAG, "tagging screen = $id")
        analyticsService.tagScreen(id)
    }

    fun trackTagEvent(key: String, value: String, eventId: Int) {
        log.d(LOG_TAG, "tagging event key = $key , value = $value , event = $eventId")
        // Builds a one-entry map from the single key and value, so key "a" with value "b" sends
        // {"a"="b"}.
        val parameterMap = hashMapOf<String, String>()
        parameterMap[key] = value
        analyticsService.tagEvent(eventId, parameterMap)
    }

    companion object {
        private const val LOG_TAG = "PrivateFolderAnalytics"
    }
}
