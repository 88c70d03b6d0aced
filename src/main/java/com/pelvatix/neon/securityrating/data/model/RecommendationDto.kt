/*
 * A serializable record for one recommendation, holding its id, title, copy text and completion
 * flag.
 */
package com.pelvatix.neon.securityrating.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RecommendationDto(
    val id: String,
    val title: String,
    val copyText: String,
    val isComplete: Boolean
)
