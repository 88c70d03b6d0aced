package com.pelvatix.neon.securityrating.presentation.viewmodel

import androidx.annotation.DrawableRes

/**
 * Data class representing recommendation details for display
 */
data class RecommendationDetails(
    val id: String,
    val title: String,
    val copyText: String,
    val isComplete: Boolean,
    @param:DrawableRes val iconResource: Int? = null
)
