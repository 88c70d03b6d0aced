package com.pelvatix.neon.securityrating.presentation.viewmodel

/**
 * Data class representing the overall security rating
 */
data class OverallRating(
    val score: Float = 0f,
    val ratingText: String = "Fair"
)
