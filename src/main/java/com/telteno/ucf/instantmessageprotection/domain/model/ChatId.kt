package com.telteno.ucf.instantmessageprotection.domain.model

/**
 * Identifies one conversation within a messaging app.
 */
data class ChatId(val app: MessagingApp, val value: String)
