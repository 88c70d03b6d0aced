package com.pelvatix.neon.securityrating.presentation.viewmodel

/**
 * Data class representing detailed information about a category
 */
data class CategoryDetails(
    val type: CategoryType,
    val name: String,
    val score: Float,
    val maxScore: Float,
    val completedActions: Int,
    val totalActions: Int,
    val header: String,
    val reason: String,
    val rating: String,
    val services: List<ServiceDetails>
)
