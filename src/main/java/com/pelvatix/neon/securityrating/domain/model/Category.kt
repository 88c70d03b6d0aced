/*
 * Models one security category: its score and maximum, completed versus total actions, display
 * texts and services.
 */
package com.pelvatix.neon.securityrating.domain.model

data class Category(
    val categoryId: String,
    val categoryName: String,

    val categoryScore: Double,
    val categoryScoreMax: Double,
    val completedActions: Int,
    val totalActions: Int,
    val header: String,
    val reason: String,
    val rating: String,

    val services: List<Service>
)
