package com.pelvatix.neon.ui.selfassessment

import com.google.gson.annotations.SerializedName

// Data class for question confirmation (question and description)
data class QuestionConfirmation(
    @SerializedName("ques") val question: String = "",
    @SerializedName("desc")
    val description: String = ""
)
