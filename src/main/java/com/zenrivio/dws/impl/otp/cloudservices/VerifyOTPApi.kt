/*
 * Declares a single Retrofit POST that submits a VerifyOtpRequest body and yields
 * VerifyOtpResponse, with no declared headers.
 */
package com.zenrivio.dws.impl.otp.cloudservices

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface VerifyOTPApi {
    @POST(VERIFY_OTP)
    fun verifyOTP(@Body request: VerifyOtpRequest): Call<VerifyOtpResponse>

    companion object {
        // Verify OTP
        private const val VERIFY_OTP = "/OTP/v1/VerifyOtp"
    }
}
