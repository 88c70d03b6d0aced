/*
 * Declares the Retrofit calls for a first OTP send and for a resend. Both post a string map as the
 * body and parse a SendResponseModel.
 */
package com.zenrivio.oauth.cloudservice.otp

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SendOTPApi {
    @POST("/otp/v1/send")
    fun sendOTP(@Body params: Map<String, String>): Call<SendResponseModel>

    @POST("/otp/v1/resend")
    fun resendOTP(@Body params: Map<String, String>): Call<SendResponseModel>
}
