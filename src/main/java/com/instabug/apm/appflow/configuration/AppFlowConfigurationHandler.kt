/*
 * Copies app flow settings from a configuration JSON into the provider. A null JSON is ignored,
 * and a JSON without "traces" clears the provider. Otherwise the enabled flag is stored; when it
 * is false the settings are reset, and when it is true the other fields are read with defaults.
 * Any exception raised while handling is logged, not rethrown.
 */
package com.instabug.apm.appflow.configuration

import com.instabug.apm.configuration.ConfigurationHandler
import com.instabug.apm.logger.APMLogger
import com.instabug.library.util.InstabugSDKLogger
import org.json.JSONObject

internal class AppFlowConfigurationHandler(
    private val configurationProvider: AppFlowConfigurationProvider
) : ConfigurationHandler {
    override fun handleConfigurations(configsJson: JSONObject?) {
        if (configsJson == null) return
        runCatching {
            if (configsJson.has("traces")) parseAppFlowConfigs(configsJson) else handleNullConfigurationObject()
        }.onFailure { error ->
            InstabugSDKLogger.e("IBG-Core", error.message.orEmpty(), error)
        }
    }

    override fun reset() {
        configurationProvider.reset()
    }

    private fun handleNullConfigurationObject() {
        APMLogger.logSDKProtected("Can't parse app flow configurations, object is null.")
        reset()
    }

    private fun parseAppFlowConfigs(configsJson: JSONObject) {
        // A "traces" value that is present but is not a JSON object is skipped without logging,
        // and the stored values stay unchanged.
        configsJson.optJSONObject("traces")?.let { trace ->
            trace.optBoolean("enabled", false).let { enabled ->
                configurationProvider.featureEnabled = enabled
                if (enabled.not()) reset() else cacheAppFlowConfigs(trace)
            }
        }
    }

    /**
     * Missing keys fall back to 200, 1000, 5 and 60000 ms, the same defaults the provider
     * implementation gives its preferences.
     */
    private fun cacheAppFlowConfigs(trace: JSONObject) {

        configurationProvider.attributesEnabled =
            trace.optBoolean("attributes_enabled", true)

        configurationProvider.requestLimit =
            trace.optInt("limit_per_request", 200)

        configurationProvider.storeLimit =
            trace.optInt("store_limit", 1000)

        configurationProvider.attributesStoreLimit =
            trace.optInt("store_attributes_limit", 5)

        configurationProvider.idlingTimeThresholdMs =
            trace.optInt("idling_time_threshold_ms", 60000)
    }
}
