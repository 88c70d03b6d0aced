package com.zenrivio.dws.einstein.data

import com.google.gson.annotations.SerializedName

/** The resend reply; its fields are copied into a RequestOTPResponse. */
data class ResendOTPResponse(
    @SerializedName("expiry_in_mins") val expiryInMins: Int? = null,
    @SerializedName("verify_attempts_remaining") val verifyAttemptsRemaining: Int? = null,
    @SerializedName("regen_after_seconds") val regenAfterSeconds: Long? = null,
    @SerializedName("resend_after_seconds") val resendAfterSeconds: Long? = null,
    @SerializedName("resend_remaining") val resendRemaining: Int? = null,
    @SerializedName("transaction_id") val transactionId: String? = null
)
