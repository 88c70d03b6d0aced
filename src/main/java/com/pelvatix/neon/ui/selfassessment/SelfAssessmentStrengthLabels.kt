/*
 * Holds three display strings, one per strength level.
 */
package com.pelvatix.neon.ui.selfassessment

data class SelfAssessmentStrengthLabels(
    val excellentStrength: String,
    val goodStrength: String,
    val fairStrength: String
)
