package com.telteno.ucf.instantmessageprotection.domain.model

/**
 * A protection event shown to the user: which app, when, what happened and why.
 */
data class ProtectionEvent(
    val packageName: String,
    val appName: String,
    val eventTime: Long,
    val eventTypeText: String,
    val restrictionReason: RestrictionReason,
    val sessionId: String,
)
