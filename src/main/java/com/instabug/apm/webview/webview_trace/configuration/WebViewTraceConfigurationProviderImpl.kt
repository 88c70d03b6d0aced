/*
 * Keeps the WebView trace settings in preference-backed properties that the configuration handler
 * writes and other code reads. Most properties delegate straight to a PreferencesProperty, while
 * the request and store limits go through limitApplier each time they are read. enabled folds two
 * APM configuration flags, the stored feature flag and an in-memory SDK flag into one answer.
 * reset clears every stored value but leaves the SDK flag alone.
 */
package com.instabug.apm.webview.webview_trace.configuration

import com.instabug.apm.configuration.APMConfigurationProvider
import com.instabug.apm.configuration.APMPreferencePropertyFactory
import com.instabug.library.internal.sharedpreferences.PreferencesProperty
import com.instabug.library.util.LimitConstraintApplier

class WebViewTraceConfigurationProviderImpl(
    private val apmConfig: APMConfigurationProvider,
    private val limitApplier: LimitConstraintApplier,
    preferencePropertyFactory: APMPreferencePropertyFactory,
) : WebViewTraceConfigurationProvider {

    /**
     * Each property is created once per instance with its own key and default, both taken from the
     * companion.
     */
    private val featureEnabledPref: PreferencesProperty<Boolean> = preferencePropertyFactory.create(key = FEATURE_ENABLED_KEY, defaultValue = false)
    private val requestLimitPref: PreferencesProperty<Int> = preferencePropertyFactory.create(key = REQUEST_LIMIT_KEY, defaultValue = DEFAULT_WEBVIEW_REQUEST_LIMIT_VALUE)
    private val storeLimitPref: PreferencesProperty<Int> = preferencePropertyFactory.create(key = STORE_LIMIT_KEY, defaultValue = DEFAULT_WEBVIEW_STORE_LIMIT_VALUE)
    private val maxCallbackThresholdMsPref: PreferencesProperty<Int> = preferencePropertyFactory.create(key = MAX_CALLBACK_THRESHOLD_KEY, defaultValue = DEFAULT_WEBVIEW_MAX_CALLBACK_THRESHOLD_MS_VALUE)
    private val partialViewEnabledPref: PreferencesProperty<Boolean> = preferencePropertyFactory.create(key = PARTIAL_VIEW_ENABLED_KEY, defaultValue = DEFAULT_FEATURE_IS_ENABLED)
    private val partialViewPercentagePref: PreferencesProperty<Float> = preferencePropertyFactory.create(key = PARTIAL_VIEW_PERCENTAGE_KEY, defaultValue = DEFAULT_PARTIAL_PERCENTAGE_VALUE)

    /**
     * Delegating to requestLimitPref and storeLimitPref, these hold the raw numbers that the
     * public requestLimit and storeLimit wrap.
     */
    private var _requestLimit: Int by requestLimitPref
    private var _storeLimit: Int by storeLimitPref

    override var featureEnabled: Boolean by featureEnabledPref
    /**
     * All four flags must hold. For example, a feature enabled by the server still reads false
     * when isMilaTiaEnabled is false or setSdkEnabled(false) was called.
     */
    override val enabled: Boolean
        get() = apmConfig.isMilaTiaEnabled && apmConfig.isAutoUiLoadingMetricsEnabled && featureEnabled && getSdkEnabled()

    // Stored as received; the limit constraints are applied when read.
    override var requestLimit: Int
        get() = limitApplier.applyConstraints(_requestLimit)
        set(value) {
            _requestLimit = value
        }

    override var storeLimit: Int
        get() = limitApplier.applyConstraints(_storeLimit)
        set(value) {
            _storeLimit = value
        }

    override var maxCallbackThresholdMs: Int by maxCallbackThresholdMsPref
    override var partialViewEnabled: Boolean by partialViewEnabledPref
    override var partialViewPercentage: Float by partialViewPercentagePref

    /**
     * Clears the six preference properties. sdkEnabled is not one of them, so a reset neither
     * re-enables nor disables tracing from the SDK side.
     */
    override fun reset() {
        featureEnabledPref.clear()
        requestLimitPref.clear()
        storeLimitPref.clear()
        maxCallbackThresholdMsPref.clear()
        partialViewEnabledPref.clear()
        partialViewPercentagePref.clear()
    }

    /**
     * Held only in memory, so it starts as true for every new instance and is not restored from
     * preferences.
     */
    private var sdkEnabled: Boolean = true

    override fun setSdkEnabled(sdkEnabled: Boolean) {
        this.sdkEnabled = sdkEnabled
    }

    fun getSdkEnabled(): Boolean {
        return sdkEnabled
    }

    companion object {
        private const val FEATURE_ENABLED_KEY = "key_web_view_trace_feature_enabled"
        private const val REQUEST_LIMIT_KEY = "key_web_view_trace_request_limit"
        private const val STORE_LIMIT_KEY = "key_web_view_trace_store_limit"
        private const val MAX_CALLBACK_THRESHOLD_KEY = "key_web_view_trace_max_callback_threshold"
        private const val PARTIAL_VIEW_ENABLED_KEY = "key_web_view_trace_partial_feature_enabled"
        private const val PARTIAL_VIEW_PERCENTAGE_KEY = "key_web_view_trace_partial_view_percentage"

        private const val DEFAULT_WEBVIEW_REQUEST_LIMIT_VALUE = 200
        private const val DEFAULT_WEBVIEW_STORE_LIMIT_VALUE = 1000
        private const val DEFAULT_WEBVIEW_MAX_CALLBACK_THRESHOLD_MS_VALUE = 2000
        private const val DEFAULT_PARTIAL_PERCENTAGE_VALUE = 0.75f
        private const val DEFAULT_FEATURE_IS_ENABLED = false
    }
}
