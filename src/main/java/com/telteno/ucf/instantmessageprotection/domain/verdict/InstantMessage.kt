package com.telteno.ucf.instantmessageprotection.domain.verdict

import java.time.Instant

/**
 * A message to be checked: its text, the sender, when it arrived and from which app.
 */
data class InstantMessage(
    val message: String,
    val locale: String?,
    val sender: String,
    val timestamp: Instant,
    val provider: MessageProvider,
)
