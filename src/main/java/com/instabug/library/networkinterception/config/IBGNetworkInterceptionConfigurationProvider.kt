/*
 * Defines the contract for network interception settings. Mutable values are written either by the
 * backend config handler or by SDK-side switches. Read-only values are derived from them, and the
 * two reset methods clear the backend-set values.
 */
package com.instabug.library.networkinterception.config

internal interface IBGNetworkInterceptionConfigurationProvider {

    val isAutoMaskingAvailable: Boolean

    var isAutoMaskingSDKEnabled: Boolean

    val isAutoMaskingEnabled: Boolean

    var autoMaskingBEHeaderKeys: Set<String>

    var autoMaskingBEQueryKeys: Set<String>

    var isNetworkLogBodyEnabledByBE: Boolean

    var isNetworkLogBodyEnabledBySDK: Boolean

    val shouldCaptureNetworkBodyLogs: Boolean

    val isAttachingCapturedW3CExternalTraceIdEnabled: Boolean

    var isAttachingCapturedW3CExternalTraceIdFeatureAvailable: Boolean

    val isAttachingGeneratedW3CExternalTraceIdEnabled: Boolean

    var isAttachingGeneratedW3CExternalTraceIdFeatureAvailable: Boolean

    val isW3CNetworkExternalTraceIdEnabled: Boolean

    fun reset()

    fun resetAutoMasking()

    fun setAutoMaskingFeatureAvailabilityPercentage(percentage: Double)

    fun setW3CNetworkExternalTraceIdFeatureAvailabilityPercentage(percentage: Double)
}
