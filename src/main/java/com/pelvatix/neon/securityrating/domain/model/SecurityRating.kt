package com.pelvatix.neon.securityrating.domain.model

/**
 * Strength is kept as a raw String, so any rating value passes unchecked.
 */
data class SecurityRating(
    val strength: String // Represents the overall security rating value
)
