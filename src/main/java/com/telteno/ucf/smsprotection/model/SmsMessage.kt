package com.telteno.ucf.smsprotection.model

import java.time.Instant

/**
 * A received SMS to be checked: its text, the device locale, the sender and when it arrived.
 */
data class SmsMessage(
    val message: String,
    val locale: String? = null,
    val senderId: String? = null,
    val timeStamp: Instant,
) {
    /** The text of the message. */
    val content: String get() = message

    /** The sender, empty when unknown. */
    val sender: String get() = senderId.orEmpty()

    val receivedAt: Instant get() = timeStamp
}
