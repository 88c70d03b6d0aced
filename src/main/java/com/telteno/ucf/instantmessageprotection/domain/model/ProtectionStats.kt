package com.telteno.ucf.instantmessageprotection.domain.model

/**
 * Message counts: all checked messages, unsafe ones, and unsafe ones per app.
 */
data class ProtectionStats(
    val checkedCount: Int,
    val unsafeCount: Int,
    val unsafeByApp: Map<MessagingApp, Int>,
)
