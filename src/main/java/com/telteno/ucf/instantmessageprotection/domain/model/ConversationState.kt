package com.telteno.ucf.instantmessageprotection.domain.model

/**
 * The protection state of a conversation: how many of its messages were checked and how many were
 * unsafe.
 */
data class ConversationState(
    val chatId: ChatId?,
    val checkedCount: Int,
    val unsafeCount: Int,
)
