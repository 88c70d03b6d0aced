/*
 * OTP details held as nullable strings, counts and durations included; the SDK converter copies
 * each field unchanged.
 */
package com.zenrivio.idrestoration.data.otp

class Otp {
    var otpCode: String? = null
    var transactionKey: String? = null
    var expiryInMinutes: String? = null
    var verifyAttemptsRemaining: String? = null
    var resendRemaining: String? = null
    var resendAfterSeconds: String? = null
    var assetReference: String? = null
}
