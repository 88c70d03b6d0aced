package com.pelvatix.neon.securityrating.presentation.viewmodel

/**
 * UI layer representation of a service with its recommendations
 * and action progress.
 */
data class ServiceDetails(
    val id: String,
    val name: String,
    val isLocked: Boolean,
    val subscriptionName: String?,
    val completedActions: Int,
    val totalActions: Int,
    val recommendations: List<RecommendationDetails>,
)
