package com.telteno.ucf.instantmessageprotection.api.model

/**
 * Feedback about a reputation verdict.
 * @property inspectionId Inspection id.
 * @property verdictAgreed True, if the verdict was agreed with.
 */
public data class InstantMessageReputationFeedback(
    val inspectionId: String,
    val verdictAgreed: Boolean,
)
