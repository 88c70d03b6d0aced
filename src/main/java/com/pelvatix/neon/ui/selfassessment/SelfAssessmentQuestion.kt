/*
 * Describes one self-assessment question; Gson maps the JSON keys qid, qtxt and ansd to id, text
 * and answer.
 */
package com.pelvatix.neon.ui.selfassessment

import com.google.gson.annotations.SerializedName

data class SelfAssessmentQuestion(
    @SerializedName("qid") val id: String,
    @SerializedName("qtxt") val text: String,
    @SerializedName("ansd") val answer: Int,
    val options: List<SelfAssessmentOption> = emptyList(),
    val reason: String,
    val confirmation: QuestionConfirmation? = null
)
