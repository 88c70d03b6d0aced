/*
 * Contract for loading feature definitions from a JSON string and for querying, per feature or per
 * list, whether features are enabled or visible, plus their limits and details.
 */
package com.android.mcafee.features

interface FeatureManager {
    fun updateFeaturesDefinition(fdJson: String)

    fun isFeautresEnabled(features: List<Feature>): Boolean
    /**
     * The result pairs the enabled flag with a FeatureEnabler value.
     */
    fun isFeatureEnabled(feature: Feature): Pair<Boolean, FeatureEnabler>

    fun isFeatureVisible(feature: Feature): Boolean
    fun isFeaturesVisible(features: List<Feature>): Boolean

    fun getLimit(feature: Feature): String?
    fun getDisplayLimit(feature: Feature): String?
    fun getFeatureData(feature: Feature): FeatureDetails?
}
