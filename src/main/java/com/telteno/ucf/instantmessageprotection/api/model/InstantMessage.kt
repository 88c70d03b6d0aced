package com.telteno.ucf.instantmessageprotection.api.model

import java.time.Instant

/**
 * A single instant message.
 * @property providerType Messaging provider.
 * @property sender Message sender.
 * @property timestamp Message timestamp.
 * @property messageSnippet Message snippet.
 * @property reputation Verdict for the message.
 * @property inspectionId Inspection id.
 */
public data class InstantMessage(
    val providerType: InstantMessageProviderType,
    val sender: String,
    val timestamp: Instant,
    val messageSnippet: String,
    val reputation: InstantMessageReputation,
    val inspectionId: String,
)
