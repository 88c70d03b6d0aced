package com.telteno.ucf.smsprotection.model

/**
 * The verdict on one checked SMS: the message, its reputation and the details the service gave.
 */
data class SmsVerdict(
    val smsMessage: SmsMessage,
    val reputation: SmsReputation,
    val details: String? = null,
)
