/*
 * Applies the network_config object of a features response to the configuration provider, then
 * notifies the cross-platform configurations in every case. Inside that object, the W3C trace id
 * settings and the body logging flag are read from keys that have defaults. The sdk_automasking
 * object supplies the masking percentage and extra keys. A missing network_config resets the whole
 * provider, while a missing sdk_automasking resets only auto masking.
 */
package com.instabug.library.networkinterception.config

import com.instabug.library.featuresflags.configs.FeatureFlagsConfigsHandler
import com.instabug.library.internal.crossplatform.CrossPlatformConfigurationsProvider
import org.json.JSONArray
import org.json.JSONObject

internal class NetworkInterceptionConfigHandler(
    private val configurationProvider: IBGNetworkInterceptionConfigurationProvider,
    private val cpConfigurationsProvider: CrossPlatformConfigurationsProvider
) : FeatureFlagsConfigsHandler {

    override fun onFeaturesResponse(featuresResponse: JSONObject) {
        val networkConfigJson = featuresResponse.optJSONObject("network_config")
        if (networkConfigJson != null) {
            applyW3CConfig(networkConfigJson)
            applyNetworkLogBodyConfig(networkConfigJson)
            val autoMaskingJson = networkConfigJson.optJSONObject("sdk_automasking")
            applyAutoMaskingConfig(autoMaskingJson)
        } else {
            configurationProvider.reset()
        }
        cpConfigurationsProvider.notifyConfigurationsChanged()
    }

    private fun applyAutoMaskingConfig(config: JSONObject?) {
        if (config != null) {
            // A missing enabled key yields 0.0 as the percentage.
            val percentage = config.optDouble("enabled", 0.0)
            configurationProvider.setAutoMaskingFeatureAvailabilityPercentage(percentage)
            // An absent additions array stores an empty set rather than the defaults, so new
            // sanitizers then mask only the common keys.
            applyHeaderKeys(config.optJSONArray("header_additions"))
            applyQueryKeys(config.optJSONArray("query_additions"))
        } else {
            configurationProvider.resetAutoMasking()
        }
    }

    private fun applyNetworkLogBodyConfig(config: JSONObject) {
        // An absent log_body defaults to true, which matches the provider's default for this
        // value.
        val logBodyEnabled = config.optBoolean("log_body", true)
        configurationProvider.isNetworkLogBodyEnabledByBE = logBodyEnabled
    }

    private fun applyW3CConfig(config: JSONObject) {
        val percentage = config.optDouble("w3c_external_trace_id_enabled", 0.0)
        configurationProvider.setW3CNetworkExternalTraceIdFeatureAvailabilityPercentage(percentage)

        val isGeneratedAvailable =
            config.optBoolean("w3c_generated_header", false)
        configurationProvider.isAttachingGeneratedW3CExternalTraceIdFeatureAvailable =
            isGeneratedAvailable

        val isCapturedAvailable =
            config.optBoolean("w3c_caught_header", false)
        configurationProvider.isAttachingCapturedW3CExternalTraceIdFeatureAvailable =
            isCapturedAvailable
    }

    private fun applyHeaderKeys(jsonArray: JSONArray?) {
        val keysToSet = jsonArray?.toStringSet() ?: setOf()
        configurationProvider.autoMaskingBEHeaderKeys = keysToSet
    }

    private fun applyQueryKeys(jsonArray: JSONArray?) {
        val keysToSet = jsonArray?.toStringSet() ?: setOf()
        configurationProvider.autoMaskingBEQueryKeys = keysToSet
    }

    /**
     * Turns each element into a string with toString, and duplicates collapse; for example
     * ["token", "token"] gives one entry.
     */
    private fun JSONArray.toStringSet(): HashSet<String> {
        val set = HashSet<String>()
        for (i in 0 until length()) {
            val key = this[i]?.toString() ?: ""
            set.add(key)
        }
        return set
    }
}
