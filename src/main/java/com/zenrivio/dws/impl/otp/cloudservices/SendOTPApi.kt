/*
 * Declares two Retrofit POSTs, send and resend, that take the same OtpRequest body and return
 * OtpResponse; no headers are declared on either.
 */
package com.zenrivio.dws.impl.otp.cloudservices

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SendOTPApi {

    @POST(SEND_OTP)
    fun sendOTP(@Body request: OtpRequest): Call<OtpResponse>

    @POST(RESEND_OTP)
    fun resendOTP(@Body request: OtpRequest): Call<OtpResponse>

    companion object {
        // Send OTP
        private const val SEND_OTP = "/OTP/v1/SendOtp"
        // Resend the OTP
        private const val RESEND_OTP = "/OTP/v1/resendotp"
    }
}
