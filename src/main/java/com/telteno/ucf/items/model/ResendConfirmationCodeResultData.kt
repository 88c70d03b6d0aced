/*
 * Holds the transaction id and optional mock code from a resend.
 */
package com.telteno.ucf.items.model

data class ResendConfirmationCodeResultData(
    val transactionId: String,
    val mockPhoneConfirmationCode: String?,
)
