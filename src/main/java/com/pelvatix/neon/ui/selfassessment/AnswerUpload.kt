/*
 * Upload payload holding the answered questions, with atype defaulting to "self".
 */
package com.pelvatix.neon.ui.selfassessment

data class AnswerUpload(
    val question: List<SelfAssessmentAnswer>,
    val atype: String = "self"
)
