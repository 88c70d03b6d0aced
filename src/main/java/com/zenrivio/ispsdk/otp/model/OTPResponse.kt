package com.zenrivio.ispsdk.otp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zenrivio.ispsdk.model.Transaction

/**
 * Reply of the OTP send, resend and verify calls.
 */
class OTPResponse : Transaction {
    @Expose
    @SerializedName("transaction_id")
    override var transactionId: String = ""

    /** Seconds until a new code may be asked for. */
    @Expose
    @SerializedName("regen_after_seconds")
    var regenAfterSeconds: Long = 0

    /** Set by the verify call. */
    @Expose
    @SerializedName("access_token")
    var accessToken: String? = null

    override fun toString(): String = "OTPResponse(transactionId=$transactionId, regenAfterSeconds=$regenAfterSeconds)"
}
