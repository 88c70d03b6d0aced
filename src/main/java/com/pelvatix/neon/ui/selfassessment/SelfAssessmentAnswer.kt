/*
 * Pairs two required strings, qid and ansd, in a data class whose fields are read-only vals.
 */
package com.pelvatix.neon.ui.selfassessment

data class SelfAssessmentAnswer(
    val qid: String,
    val ansd: String
)
