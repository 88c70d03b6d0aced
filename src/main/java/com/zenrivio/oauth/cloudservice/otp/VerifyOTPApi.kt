/*
 * Declares the Retrofit call that posts the OTP check as a string map and parses a
 * VerifyResponseModel.
 */
package com.zenrivio.oauth.cloudservice.otp

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface VerifyOTPApi {
    @POST("/otp/v1/verify")
    fun verifyOTP(@Body params: Map<String, String>): Call<VerifyResponseModel>
}
