package com.telteno.sdk.fssdk

/**
 * A message and the verdict given for that message
 */
data class MessageVerdict(
    val messageData: MessageData,
    val verdict: Verdict
)
