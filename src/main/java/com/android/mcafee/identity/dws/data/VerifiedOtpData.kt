/*
 * Holds one verified OTP record (email, transaction id, access token and expiry), which defaults
 * to empty strings and zero.
 */
package com.android.mcafee.identity.dws.data

data class VerifiedOtpData(
    var emailId: String = "",
    var transactionId: String = "",
    var accessToken: String = "",
    var expiresIn: Long = 0,
)
