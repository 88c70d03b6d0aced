/*
 * Holds a flag's key, whether it is enabled, and an optional value of any type.
 */
package com.pelvatix.neon.domain.features

data class FeatureFlag(
    val key: String,
    val enabled: Boolean,
    val value: Any? = null,
)
