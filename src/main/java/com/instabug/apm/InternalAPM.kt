/*
 * Static entry points for cross-platform callers, each delegating to the APM implementation. That
 * implementation is fetched from the service locator on first use and reused afterwards.
 * Timestamps and durations are passed through in microseconds, as the parameter names show.
 */
package com.instabug.apm

import com.instabug.apm.configuration.cp.FeatureAvailabilityCallback
import com.instabug.apm.logger.APMLogger
import com.instabug.apm.sanitization.AsyncSanitizer
import com.instabug.apm.util.isCurrentPlatformCP
import com.instabug.apm.di.ServiceLocator
import com.instabug.library.logging.listeners.networklogs.NetworkLogSnapshot

object InternalAPM {

    /**
     * Resolved lazily, so the service locator is not touched until one of these methods is first
     * called.
     */
    private val apmImplementation by lazy { ServiceLocator.getApmImplementation() }

    @JvmStatic
    fun _isFeatureEnabledCP(
        feature: String,
        apiName: String,
        callback: FeatureAvailabilityCallback
    ) = apmImplementation.isFeatureEnabledCP(feature, apiName, callback)

    @JvmStatic
    fun _isFeatureEnabledCP(feature: String, apiName: String) =
        apmImplementation.isFeatureEnabledCP(feature, apiName)

    @JvmStatic
    fun _endScreenLoadingCP(timeStampMicro: Long, milaTiaId: Long) =
        apmImplementation.endScreenLoadingCP(timeStampMicro, milaTiaId)

    @JvmStatic
    fun _registerNetworkLogSanitizer(sanitizer: AsyncSanitizer<NetworkLogSnapshot>?) {
        // A sanitizer is only accepted from a cross-platform app. From a native app it is dropped
        // with a warning, and a null sanitizer is forwarded unchanged.
        if (isCurrentPlatformCP()) {
            apmImplementation.registerAsyncNetworkLogSanitizer(sanitizer)
        } else {
            APMLogger.logSDKWarning("sanitizer was not registered as it's not allowed to be registered from native app")
        }
    }
    @JvmStatic
    fun _reportScreenLoadingCP(
        startTimeStampMicro: Long,
        durationMicro: Long,
        milaTiaId: Long
    ) = apmImplementation.reportScreenLoadingCP(startTimeStampMicro, durationMicro, milaTiaId)

    @JvmStatic
    fun _startMilaTiaCP(screenName: String, microTimeStamp: Long, traceId: Long) =
        apmImplementation.startMilaTiaCP(
            screenName,
            microTimeStamp,
            traceId
        )
}
