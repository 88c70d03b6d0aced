package com.zenrivio.sdk.dwm.model

/**
 * Flat form of the OTP result: the counters and expiry stay strings, so callers must parse them
 * and handle null.
 */
class Otp : Response() {

    /**
     * Unique transaction key generated while sending OTP.
     * This is correlation id that binds OTPVerify request with OTPInitiate request.
     */
    var transactionKey: String? = null

    /**
     * Expiry duration in minutes for OTP.
     */
    var expiryInMinutes: String? = null

    /**
     * Time duration in seconds from now, at which the client can retry to resend OTP.
     */
    var resendAfterSeconds: String? = null

    /**
     * Total number of remaining resend attempts client can make.
     */
    var resendRemaining: String? = null

    /**
     * Total number of remaining verify attempts client can make.
     */
    var verifyAttemptsRemaining: String? = null

    /**
     * On referenceID or email address generated OTP code.
     * This value will be used to display to user in case of email
     * verification for code entry.
     */
    var otpCode: String? = null

    /**
     * Reference id or email address that was sent with OTP initiate request
     */
    var assetReference: String? = null
}
