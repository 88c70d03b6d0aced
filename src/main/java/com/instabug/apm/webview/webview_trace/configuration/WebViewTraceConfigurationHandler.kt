/*
 * Reads the ui.webviews object from a configuration JSON and writes its values into the WebView
 * trace configuration provider. The feature flag is stored first. When it is true, the limits,
 * callback threshold and partial-view settings are cached, each falling back to the defaults below
 * when its key is absent. When it is false or the object is missing, the provider is reset.
 */
package com.instabug.apm.webview.webview_trace.configuration

import com.google.android.gms.internal.mlkit_vision_text_common.a_2
import com.instabug.apm.configuration.ConfigurationHandler
import com.instabug.apm.logger.APMLogger
import org.json.JSONObject

class WebViewTraceConfigurationHandler(
    private val configurationProvider: WebViewTraceConfigurationProvider
) : ConfigurationHandler {
    /**
     * Only a missing ui or webviews object reaches resetAndLogNotParsed. A parse that throws still
     * yields a non-null Result, so values written before the throw are kept and no reset happens.
     */
    override fun handleConfigurations(configsJson: JSONObject?) {
        configsJson
            ?.optJSONObject(KEY_UI)
            ?.optJSONObject(KEY_WEBVIEWS)
            ?.let { webviewsJson ->
                runCatching { parseWebViewConfigs(webviewsJson) }
                    .onFailure { throwable -> a_2.x(null, throwable, throwable, "IBG-Core", throwable) }
            } ?: resetAndLogNotParsed()
    }

    private fun cacheWebViewConfigs(webviewsJson: JSONObject) {
        configurationProvider.requestLimit = webviewsJson.optInt(
            KEY_LIMIT_PER_REQUEST,
            DEFAULT_WEBVIEW_REQUEST_LIMIT_VALUE,
        )
        configurationProvider.storeLimit = webviewsJson.optInt(
            KEY_STORE_LIMIT,
            DEFAULT_WEBVIEW_STORE_LIMIT_VALUE,
        )
        configurationProvider.maxCallbackThresholdMs = webviewsJson.optInt(
            KEY_MAX_CALLBACK_THRESHOLD_MS,
            DEFAULT_WEBVIEW_MAX_CALLBACK_THRESHOLD_MS_VALUE,
        )
        configurationProvider.partialViewEnabled = webviewsJson.optBoolean(
            KEY_PARTIAL_IS_ENABLED,
            DEFAULT_FEATURE_IS_ENABLED,
        )

        // The JSON double is narrowed to the provider's Float, so a value such as 0.75 is stored
        // as 0.75f.
        configurationProvider.partialViewPercentage = webviewsJson.optDouble(
            KEY_PARTIAL_PERCENTAGE,
            DEFAULT_PARTIAL_PERCENTAGE_VALUE
        ).toFloat()
    }

    private fun parseWebViewConfigs(webviewsJson: JSONObject) {
        // Without an enabled key the feature counts as off, so the provider is reset rather than
        // keeping older limits.
        val isEnabled = webviewsJson.optBoolean(KEY_ENABLED, DEFAULT_FEATURE_IS_ENABLED)
        configurationProvider.featureEnabled = isEnabled
        if (isEnabled) {
            cacheWebViewConfigs(webviewsJson)
        } else {
            reset()
        }
    }

    private fun resetAndLogNotParsed() {
        APMLogger.logSDKProtected("Can't parse WebViews configurations, object is null.")
        reset()
    }

    override fun reset() {
        configurationProvider.reset()
    }

    companion object {
        private const val KEY_UI = "ui"
        private const val KEY_WEBVIEWS = "webviews"
        private const val KEY_ENABLED = "enabled"
        private const val KEY_PARTIAL_IS_ENABLED = "partial_enabled"
        private const val KEY_PARTIAL_PERCENTAGE = "partial_percentage"
        private const val KEY_LIMIT_PER_REQUEST = "limit_per_request"
        private const val KEY_STORE_LIMIT = "store_limit"
        private const val KEY_MAX_CALLBACK_THRESHOLD_MS = "max_callback_threshold_ms"

        /**
         * These defaults match the ones the provider uses for its stored preferences.
         */
        private const val DEFAULT_WEBVIEW_REQUEST_LIMIT_VALUE = 200
        private const val DEFAULT_WEBVIEW_STORE_LIMIT_VALUE = 1000
        private const val DEFAULT_WEBVIEW_MAX_CALLBACK_THRESHOLD_MS_VALUE = 2000
        private const val DEFAULT_PARTIAL_PERCENTAGE_VALUE = 0.75
        private const val DEFAULT_FEATURE_IS_ENABLED = false
    }
}
