package com.telteno.ucf.instantmessageprotection.domain.model

/**
 * A conversation that the user chose to keep watching.
 */
data class SavedConversation(val chatId: ChatId, val title: String, val marked: Boolean = false)
