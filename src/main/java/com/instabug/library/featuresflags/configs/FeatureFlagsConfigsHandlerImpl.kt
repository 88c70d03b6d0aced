/*
 * Reads the feature_flags section of a features response into the configs provider, then asks the
 * flags manager to clear or trim the stored flags.
 */
package com.instabug.library.featuresflags.configs

import com.instabug.library.featuresflags.managers.FeatureFlagsManager
import org.json.JSONObject

internal class FeatureFlagsConfigsHandlerImpl(
    private val featureFlagsConfigsProvider: FeatureFlagsConfigsProvider,
    private val featureFlagsManager: FeatureFlagsManager,
) : FeatureFlagsConfigsHandler {
    override fun onFeaturesResponse(featuresResponse: JSONObject) {
        val featureFlagsObject = featuresResponse.optJSONObject("feature_flags")
        // A missing section or key falls back to the defaults: an empty response gives mode 2 and
        // limit 200.
        featureFlagsConfigsProvider.mode = featureFlagsObject?.optInt("mode", 2) ?: 2
        featureFlagsConfigsProvider.storeLimit = featureFlagsObject?.optInt("limit", 200) ?: 200
        // Mode 0 goes to clearFeatureFlags and any other mode goes to trimFeatureFlags. Both read
        // mode and storeLimit from this same provider, so the two writes above come first.
        when(featureFlagsConfigsProvider.mode){
            0 -> featureFlagsManager.clearFeatureFlags()
            else -> featureFlagsManager.trimFeatureFlags()
        }
    }
}
