/*
 * Holds a customer's questions plus the id of the last answered question, which may be null.
 */
package com.pelvatix.neon.ui.selfassessment

import com.google.gson.annotations.SerializedName

data class Questionnaire(
    val customerRefId: String,
    @SerializedName("maxQidAnsd") val lastAnsweredQuestionId: String?,
    val questions: List<SelfAssessmentQuestion>
)
