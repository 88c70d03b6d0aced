/*
 * Holds a rating result read by Gson: the rating type, an optional score and texts, the completion
 * state and per-category scores. Every field except ratingType is nullable or has a default.
 */
package com.pelvatix.neon.ui.selfassessment

import com.google.gson.annotations.SerializedName

data class Score(
    @SerializedName("ratingtype") val ratingType: String,
    val score: Float? = null,
    val strength: String? = null,
    val title: String? = null,
    val message: String? = null,
    val reason: String? = null,
    val isSelfAssessmentCompleted: Boolean = false,
    val questionsLeft: Int? = null,
    @SerializedName("scoreMax") val scoreMax: Int? = null,
    @SerializedName("msiCategories") val msiCategories: List<MsiCategory>? = null
) {
    // Only a subset of the fields is included in the text form
    override fun toString(): String {
        // Leaves out title, message, reason and scoreMax, and a null category list prints as null.
        return "Score(ratingType='$ratingType', score=$score, strength='$strength', " +
            "isSelfAssessmentCompleted=$isSelfAssessmentCompleted, questionsLeft=$questionsLeft), " +
            "msiCategories=$msiCategories"
    }
}
