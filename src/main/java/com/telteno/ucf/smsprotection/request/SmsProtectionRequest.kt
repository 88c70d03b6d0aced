package com.telteno.ucf.smsprotection.request

/**
 * A request to act on one stored SMS: the id under which it is stored and the action to take.
 */
data class SmsProtectionRequest(
    val storedId: String,
    val action: String,
)
