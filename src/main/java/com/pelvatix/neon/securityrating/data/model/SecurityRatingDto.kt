/*
 * A serializable record that groups a rating strength, a self-assessment and a list of categories.
 */
package com.pelvatix.neon.securityrating.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SecurityRatingDto(
    val securityRating: SecurityRatingStrengthDto,
    val selfAssessment: SelfAssessmentDto,
    val categories: List<CategoryDto>
)
