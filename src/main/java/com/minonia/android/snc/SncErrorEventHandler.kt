/*
 * Reports SNC failures to analytics, but only failures whose code is the string 55. For those it
 * builds an app-error map from the SSL title and message resources plus the integer code, then
 * tags that map as an app-error event.
 */
package com.minonia.android.snc

import android.content.res.Resources

import com.bridato.syncdrive.android.model.R
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants
import com.minonia.mobilecomponents.android.snc.exception.SncException

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class SncErrorEventHandler @Inject constructor(
    private val analyticsServiceProvider: Provider<AnalyticsService>,
    private val resources: Resources,
) {
    /**
     * The code is compared as a string, so any other value, including null, gives false and
     * nothing is tagged.
     */
    private fun isErrorCodeEquals(sncException: SncException): Boolean =
        SSL_ERROR_CODE == sncException.getCode()

    fun tagSncErrorEvent(sncException: SncException) {
        if (isErrorCodeEquals(sncException)) {
            // The analytics service is fetched from its Provider each time it is used instead of
            // being stored in a field.
            val eventMap: Map<String, String> = analyticsServiceProvider.get()
                .initializeAppErrorMap(
                    resources.getString(R.string.ssl_error_title),
                    resources.getString(R.string.ssl_error_msg),
                    SSL_ERROR_CODE_INT,
                )
            analyticsServiceProvider.get()
                .tagEvent(AnalyticsEventConstants.EVENT_APP_ERROR, eventMap)
        }
    }

    companion object {
        private const val SSL_ERROR_CODE = "55"
        private const val SSL_ERROR_CODE_INT = 55
    }
}
