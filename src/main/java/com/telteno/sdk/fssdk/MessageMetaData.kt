/*
 * Pairs an inspection ID with an optional sender, a send time and a message snippet.
 */
package com.telteno.sdk.fssdk

import java.time.Instant

data class MessageMetaData(
    val inspectionID: MessageInspectionID,
    val senderId: String? = null,
    val timeStamp: Instant,
    val messageSnippet: String,
)
