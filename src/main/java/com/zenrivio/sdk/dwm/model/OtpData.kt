package com.zenrivio.sdk.dwm.model

import com.google.gson.annotations.Expose

/**
 * Nested payload inside OtpResponse; the counters sit one level deeper in otpMeta.
 */
class OtpData {

    /**
     * Unique transaction key generated while sending OTP. This is correlation id that binds OTPVerify
     * request with OTPInitiate request.
     */
    @Expose
    val transactionKey: String? = null

    /**
     * From DWM response.
     *
     * @see OtpMeta
     */
    @Expose
    var otpMeta: OtpMeta? = null

    /**
     * Reference id or email address that was sent with OTP initiate request.
     */
    @Expose
    val assetReference: String? = null
}
