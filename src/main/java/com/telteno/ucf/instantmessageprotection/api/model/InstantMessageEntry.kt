package com.telteno.ucf.instantmessageprotection.api.model

import com.telteno.ucf.reputation.model.Reputation
import java.time.Instant

/**
 * Instant message with a reputation.
 * @property sender Message sender.
 * @property reputation Reputation of the message.
 * @property messageSnippet Message snippet.
 * @property inspectionId Inspection id.
 * @property timestamp Message timestamp.
 * @property providerType Messaging provider.
 */
public data class InstantMessageEntry(
    val sender: String,
    @JvmField var reputation: Reputation = Reputation.Default,
    val messageSnippet: String? = null,
    val inspectionId: String,
    val timestamp: Instant,
    val providerType: InstantMessageProviderType,
) {
    /**
     * The labels in this string do not match the property names; parse fields from the properties,
     * never from this text.
     */
    override fun toString(): String =
        "onDisableRequested(valueOf=$sender, onDisableRequested=$reputation, " +
            "OnDeviceAdminActionReceiver=$messageSnippet, onEnabled=$inspectionId, " +
            "onPasswordChanged=$timestamp, values=$providerType)"
}
