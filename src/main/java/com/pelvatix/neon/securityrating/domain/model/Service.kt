package com.pelvatix.neon.securityrating.domain.model

/**
 * Domain model representing a security service
 * together with its recommendations
 */
data class Service(
    val serviceId: String,
    val serviceName: String,
    val isLocked: Boolean,
    val subscriptionName: String?,
    val completedActions: Int, // Number of completed actions for this service
    val totalActions: Int, // Total number of actions for this service
    val recommendations: List<Recommendation>
)
