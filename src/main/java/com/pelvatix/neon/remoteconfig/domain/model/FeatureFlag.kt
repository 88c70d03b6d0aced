package com.pelvatix.neon.remoteconfig.domain.model

/**
 * # Feature Flag Entity
 * 
 * Domain entity representing a feature flag configuration.
 * 
 * ## Entity Properties
 * - **key**: Unique identifier for the feature flag
 * - **enabled**: Boolean state of the feature flag
 * - **value**: Optional value associated with the flag
 * 
 * @property key Unique identifier for this feature flag
 * @property enabled Whether the feature flag is enabled/disabled
 * @property value Optional value associated with the flag
 */
data class FeatureFlag(
    val key: String,
    val enabled: Boolean,
    val value: Any? = null
)
