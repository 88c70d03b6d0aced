/*
 * Gson model of a send or resend reply; handleResponse re-serializes it to JSON for
 * onOTPRequestSent, and each field declares a zero or empty default.
 */
package com.zenrivio.oauth.cloudservice.otp

import com.google.gson.annotations.SerializedName

data class SendResponseModel(
    @SerializedName("expiry_in_mins")
    val expiryInMins: Int = 0,
    @SerializedName("transaction_key")
    val transactionKey: String = "",
    @SerializedName("verify_attempts_remaining")
    val verifyAttemptsRemaining: Int = 0,
    @SerializedName("regen_after_seconds")
    val regenAfterSeconds: Int = 0,
    @SerializedName("resend_after_seconds")
    val resendAfterSeconds: Int = 0,
    @SerializedName("resend_remaining")
    val resendRemaining: Int = 0
)
