package com.pelvatix.neon.securityrating.domain.model

/**
 * Represents a domain model for a user's self-assessment data.
 *
 * The `SelfAssessment` data class encapsulates the details of a self-assessment,
 * including its unique identifier, title and completion status.
 * This is part of the security rating feature.
 *
 * @property id Unique identifier for the self-assessment.
 * @property title The title of the self-assessment, describing its purpose or type.
 * @property isComplete A boolean indicating whether the self-assessment has been completed.
 */
data class SelfAssessment(
    val id: String,
    val title: String,

    val isComplete: Boolean
)
