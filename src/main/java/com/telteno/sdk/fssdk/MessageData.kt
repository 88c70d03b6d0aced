package com.telteno.sdk.fssdk

import java.time.Instant
import java.util.Locale

/**
 * Holds the data that's needed for the SDK to process the message.
 *
 * @param message Whole message part.
 * @param locale [Locale] that will indicate which language the message is written in.
 * @param senderId Message sender/source identifier.
 * @param timeStamp Timestamp indicating when was the message sent.
 */
data class MessageData(
    val message: String,
    val locale: Locale? = null,
    val senderId: String? = null,
    val timeStamp: Instant
)
