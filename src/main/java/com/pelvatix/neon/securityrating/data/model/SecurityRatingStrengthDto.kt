/*
 * Holds one strength value as a plain string, serializable through kotlinx.serialization.
 */
package com.pelvatix.neon.securityrating.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SecurityRatingStrengthDto(
    val strength: String,
)
