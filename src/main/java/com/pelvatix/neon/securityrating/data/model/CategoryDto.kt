package com.pelvatix.neon.securityrating.data.model

import kotlinx.serialization.Serializable

/**
 * A security rating category as the API returns it: its score out of the maximum, the action
 * counts, the texts shown for it and its services.
 */
@Serializable
data class CategoryDto(
    val categoryId: String,
    val categoryName: String,
    val categoryScore: Double,
    val categoryScoreMax: Double,
    val completedActions: Int,
    val totalActions: Int,
    val header: String,
    val reason: String,
    val rating: String,
    val services: List<ServiceDto>
)
