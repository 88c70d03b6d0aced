package com.pelvatix.neon.securityrating.presentation.viewmodel

/**
 * Lightweight category summary
 */
data class CategorySummary(
    val type: CategoryType,
    val name: String,
    val score: Float,
    val maxScore: Float,
    val completedActions: Int,
    val totalActions: Int
)
