package com.telteno.ucf.smsprotection.model

/**
 * A failed reputation check: the error text and, when the back end answered, the transaction id.
 */
data class ReputationError(
    val message: String,
    val transactionId: String? = null,
)
