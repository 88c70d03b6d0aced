/*
 * Holds the recommendations screen's loading and error flags and its card list, which is null by
 * default.
 */
package com.pelvatix.neon.securityrating.presentation.viewmodel

import com.pelvatix.neon.ui.recommendations.RecommendationCard

data class RecommendationsUiState(
    val isError: Boolean = false,
    val result: List<RecommendationCard>? = null,
    val isLoading: Boolean = false,
)
