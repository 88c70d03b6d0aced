package com.telteno.ucf.analysis.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The user's feedback on a verdict: whether they agree with the verdict of the inspection.
 */
data class FeedbackBody(
    @SerializedName("inspection_id")
    val inspectionId: String,
    @SerializedName("feedback")
    val verdictAgreed: Boolean,
)
