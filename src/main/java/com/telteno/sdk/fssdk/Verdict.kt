package com.telteno.sdk.fssdk

/**
 * Scanning verdict for a verdict buffer
 */
public data class Verdict(
    val reputation: MessageReputation,
    val transactionId: String? = null
)
