package com.telteno.ucf.smsprotection.model

import com.telteno.ucf.common.platform.PlatformKeys
import java.time.Instant

/**
 * A request for the reputation of a received SMS: its text, the platform, the device's country,
 * the sender and the time it was received.
 */
data class ReputationRequest(
    val messageBody: String,
    val platform: PlatformKeys,
    val locale: String,
    val sender: String,
    val receivedAt: Instant,
)
