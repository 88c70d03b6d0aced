package com.telteno.ucf.smsprotection.model

/**
 * The reputation of a checked SMS, with the transaction id of the check.
 */
data class ReputationVerdict(
    val verdict: Verdict,
    val transactionId: String?,
)
