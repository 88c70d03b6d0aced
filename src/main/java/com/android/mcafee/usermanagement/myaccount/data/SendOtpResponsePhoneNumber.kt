/*
 * Holds the reply to a send-OTP request for a phone number. Gson fills each property from its
 * snake_case JSON key through @SerializedName.
 */
package com.android.mcafee.usermanagement.myaccount.data

import com.google.gson.annotations.SerializedName

/**
 * Going by the key names, expiry is counted in minutes, while the regen and resend waits are
 * counted in seconds.
 */
data class SendOtpResponsePhoneNumber(
        @SerializedName("expiry_in_mins") val expiryInMins: Int = 0,
        @SerializedName("transaction_key") val transactionKey: String = "",
        @SerializedName("verify_attempts_remaining") val verifyAttemptsRemaining: Int = 0,
        @SerializedName("regen_after_seconds") val regenAfterSeconds: Int = 0,
        @SerializedName("resend_after_seconds") val resendAfterSeconds: Int = 0,
        @SerializedName("resend_remaining") val resendRemaining: Int = 0
)
