package com.zenrivio.sdk.dwm.model

import com.google.gson.annotations.Expose

/**
 * Every field is a nullable string, so an absent or non-numeric value reaches callers unchanged.
 */
class OtpMeta {

    /**
     * Expiry duration in minutes for OTP.
     */
    @Expose
    val expiryInMinutes: String? = null

    /**
     * Time duration in seconds from now, at which the client can retry to resend OTP.
     */
    @Expose
    val resendAfterSeconds: String? = null

    /**
     * Total number of remaining resend attempts client can make.
     */
    @Expose
    val resendRemaining: String? = null

    /**
     * Total number of remaining verify attempts client can make.
     */
    @Expose
    val verifyAttemptsRemaining: String? = null
}
