/*
 * Each call reports through its listener, either to onError with a code and message or to the
 * success callback with the server's response text.
 */
package com.zenrivio.oauth.cloudservice.otp

/** Sends, re-sends and verifies one-time passwords for an e-mail address or phone number. */
interface OTPService {

    interface OnOTPRequestListener {
        fun onError(code: String, message: String)

        fun onOTPRequestSent(response: String)
    }

    interface OnOTPVerifiedListener {
        fun onError(code: String, message: String)

        fun onOTPVerfied(reponse: String)
    }

    fun sendOTP(key: String, value: String, scope: String, flow: String, listener: OnOTPRequestListener)

    /**
     * Unlike sendOTP, this takes a transactionKey. verifyOTP needs the same key together with the
     * code the user entered.
     */
    fun reSendOTP(
        key: String, value: String, scope: String, flow: String, transactionKey: String,
        listener: OnOTPRequestListener
    )

    fun verifyOTP(
        key: String, value: String, scope: String, flow: String, transactionKey: String, otpCode: String,
        listener: OnOTPVerifiedListener
    )
}
