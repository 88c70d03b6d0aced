package com.pelvatix.neon.securityrating.domain.model

/**
 * Represents the overall response structure for security rating data.
 * This data class encapsulates the primary security rating, self-assessment,
 * and a list of categories with detailed information.
 *
 * @property securityRating The overall security rating information, including the strength.
 * @property selfAssessment The self-assessment details, including completion status and title.
 * @property categories A list of categories, each containing detailed information about specific security aspects.
 */
data class SecurityRatingResponse(

    val securityRating: SecurityRating,
    val selfAssessment: SelfAssessment,
    val categories: List<Category>
)
