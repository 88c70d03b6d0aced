/*
 * Holds an id, title and completion flag, serializable through kotlinx.serialization.
 */
package com.pelvatix.neon.securityrating.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SelfAssessmentDto(
    val id: String,
    val title: String,
    val isComplete: Boolean,
)
