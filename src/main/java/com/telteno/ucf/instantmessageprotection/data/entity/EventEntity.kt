package com.telteno.ucf.instantmessageprotection.data.entity

/**
 * A stored protection event: which app, when, the event type code, why the message was held back
 * and the session of the check.
 */
data class EventEntity(
    val id: Long = 0,
    val packageName: String,
    val appName: String,
    val eventTime: Long,
    val eventType: Int,
    val restrictionReason: String?,
    val sessionId: String,
)
