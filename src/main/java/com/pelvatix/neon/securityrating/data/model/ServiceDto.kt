/*
 * Carries one service's data as a serializable record, including a nullable subscription name,
 * action counts and nested recommendations.
 */
package com.pelvatix.neon.securityrating.data.model

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is missing; only subscriptionName accepts
 * null.
 */
@Serializable
data class ServiceDto(
    val serviceId: String,
    val serviceName: String,
    val isLocked: Boolean,
    val subscriptionName: String?,
    val completedActions: Int,
    val totalActions: Int,
    val recommendations: List<RecommendationDto>
)
