package com.telteno.ucf.instantmessageprotection.domain.model

import java.time.Instant

/** A message to check: its text, its sender, when it arrived and the app that delivered it. */
data class MessageRequest(
    val raw: String,
    val owner: String,
    val occurredAt: Instant,
    val provider: Provider,
)
