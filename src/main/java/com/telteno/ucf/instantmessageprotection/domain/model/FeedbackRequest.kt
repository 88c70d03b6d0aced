package com.telteno.ucf.instantmessageprotection.domain.model

/** Whether the user agrees with the verdict of the given inspection. */
data class FeedbackRequest(
    val inspectionId: String,
    val feedback: Boolean,
)
