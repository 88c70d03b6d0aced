/*
 * Holds the fields of an OTP reply as nullable strings, each null until set, under the shared
 * Response type.
 */
package com.zenrivio.dwm.data.otp

import com.zenrivio.dwm.data.response.Response

/**
 * Otp class to wrap Otp response
 *
 */
class Otp : Response() {
        var transactionKey: String? = null
        var otpCode: String? = null
        var assetReference: String? = null
        var expiryInMinutes: String? = null
        var resendAfterSeconds: String? = null
        var resendRemaining: String? = null
        var verifyAttemptsRemaining: String? = null
}
