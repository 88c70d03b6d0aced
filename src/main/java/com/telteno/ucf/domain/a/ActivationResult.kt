package com.telteno.ucf.domain.a

/** A finished activation: the registered device and account, and the doorman's answer. */
data class ActivationResult(
    val deviceId: String,
    val accountId: String,
    val transactionId: String
)
