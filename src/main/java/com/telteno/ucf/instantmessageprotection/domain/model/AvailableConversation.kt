package com.telteno.ucf.instantmessageprotection.domain.model

/**
 * A conversation found in a messaging app that can be saved for watching.
 */
data class AvailableConversation(val chatId: ChatId, val title: String)
