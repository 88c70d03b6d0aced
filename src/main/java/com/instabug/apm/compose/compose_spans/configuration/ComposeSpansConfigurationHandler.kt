/*
 * Applies the server's compose-span settings to a ComposeSpansConfigurationProvider.
 * handleConfigurations looks for a "composables" object in the incoming JSON. If the key is
 * missing, it logs and resets the provider. If the key is present, the "enabled" flag is written
 * first. A false flag resets the provider, and a true flag makes cacheComposeConfigs copy the
 * remaining flags and limits, using the companion defaults for absent keys. Any exception thrown
 * during parsing is reported to diagnostics and logged, and is not rethrown.
 */
package com.instabug.apm.compose.compose_spans.configuration

import com.instabug.apm.configuration.ConfigurationHandler
import com.instabug.apm.logger.APMLogger
import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.util.InstabugSDKLogger
import org.json.JSONObject

internal class ComposeSpansConfigurationHandler(
    private val composeConfigurationProvider: ComposeSpansConfigurationProvider
) : ConfigurationHandler {

    companion object {
        private const val COMPOSES_CONFIGURATIONS_KEY = "composables"

        private const val COMPOSES_CONFIGURATIONS_ENABLED_KEY = "enabled"
        private const val COMPOSES_CONFIGURATIONS_SCREEN_LOADING_ENABLED_KEY = "screen_loading_enabled"
        private const val COMPOSES_CONFIGURATIONS_UI_HANGS_ENABLED_KEY = "ui_hangs_enabled"
        private const val COMPOSES_CONFIGURATIONS_CUSTOM_LAYOUT_ENABLED_KEY = "custom_ibg_compose_layout_enabled"
        private const val COMPOSES_CONFIGURATIONS_REQUEST_LIMIT_KEY = "limit_per_request"
        private const val COMPOSES_CONFIGURATIONS_STORAGE_LIMIT_KEY = "store_limit"

        private const val DEFAULT_COMPOSES_CUSTOM_LAYOUT_ENABLED = true
        private const val DEFAULT_COMPOSES_ENABLED = false
        private const val DEFAULT_COMPOSES_SCREEN_LOADING_ENABLED = false
        private const val DEFAULT_COMPOSES_UI_HANGS_ENABLED = false
        private const val DEFAULT_COMPOSES_REQUEST_LIMIT = 200
        private const val DEFAULT_COMPOSES_STORAGE_LIMIT = 1000
    }

    override fun handleConfigurations(configsJson: JSONObject?) {
        // A null configsJson skips the whole block, so nothing is reset or logged. The safe call
        // after runCatching is needed only because the receiver may be null.
        configsJson?.runCatching {
            if (has(COMPOSES_CONFIGURATIONS_KEY)) {
                // If "composables" exists but is not a JSON object, optJSONObject returns null,
                // and parseComposeConfigs then changes no setting.
                parseComposeConfigs(configsJson)
            } else {
                handleNullConfigurationsObject()
            }
        }?.onFailure {
            // A throwable without a message is reported with an empty string.
            val message = it.message.orEmpty()
            IBGDiagnostics.reportNonFatal(it, message)
            InstabugSDKLogger.e("IBG-Core", message, it)
        }
    }

    override fun reset() {
        composeConfigurationProvider.reset()
    }

    private fun handleNullConfigurationsObject() {
        val msg = "Can't parse compose spans configurations, object is null."
        APMLogger.logSDKProtected(msg)
        reset()
    }

    private fun parseComposeConfigs(configsJson: JSONObject) {
        configsJson.optJSONObject(COMPOSES_CONFIGURATIONS_KEY)?.apply {
            val featureEnabled = optBoolean(COMPOSES_CONFIGURATIONS_ENABLED_KEY, DEFAULT_COMPOSES_ENABLED)
            // The flag is stored before the branch. When it is false, reset() then clears this
            // property together with the others.
            composeConfigurationProvider.featureEnabled = featureEnabled

            if (!featureEnabled) {
                reset()
            } else {
                cacheComposeConfigs(this)
            }
        }
    }

    /**
     * optBoolean and optInt fall back to the default when a key is absent or cannot be converted.
     * For example, {"enabled": true} alone gives custom layout true, screen loading false, UI
     * hangs false, request limit 200 and store limit 1000.
     */
    private fun cacheComposeConfigs(composeConfigsJson: JSONObject): Unit = with(composeConfigurationProvider) {
        composeCustomLayoutBEEnabled = composeConfigsJson.optBoolean(
            COMPOSES_CONFIGURATIONS_CUSTOM_LAYOUT_ENABLED_KEY,
            DEFAULT_COMPOSES_CUSTOM_LAYOUT_ENABLED
        )
        screenLoadingSegmentationBeEnabled = composeConfigsJson.optBoolean(
            COMPOSES_CONFIGURATIONS_SCREEN_LOADING_ENABLED_KEY,
            DEFAULT_COMPOSES_SCREEN_LOADING_ENABLED
        )
        uiHangsBeEnabled = composeConfigsJson.optBoolean(
            COMPOSES_CONFIGURATIONS_UI_HANGS_ENABLED_KEY,
            DEFAULT_COMPOSES_UI_HANGS_ENABLED
        )
        requestLimit = composeConfigsJson.optInt(
            COMPOSES_CONFIGURATIONS_REQUEST_LIMIT_KEY,
            DEFAULT_COMPOSES_REQUEST_LIMIT
        )
        storeLimit = composeConfigsJson.optInt(
            COMPOSES_CONFIGURATIONS_STORAGE_LIMIT_KEY,
            DEFAULT_COMPOSES_STORAGE_LIMIT
        )
    }
}
