/*
 * Pairs each OTP failure case with an error code string, such as "40074" for OTP_INVALID_CODE and
 * "-1" for no internet.
 */
package com.android.mcafee.identity.data

enum class OTPErrorCodes(var errorCode: String) {
    OTP_INVALID_REQUEST_CODE("40069"),
    OTP_COOL_DOWN_PERIOD_CODE("40070"),
    OTP_TRANSACTION_KEY_CODE("40071"),
    OTP_ALREADY_USED_CODE("40072"),
    OTP_OVER_USER_CODE("40073"),
    OTP_INVALID_CODE("40074"),
    OTP_NO_INTERNET("-1"),
    API_FAILURE("400");
}
