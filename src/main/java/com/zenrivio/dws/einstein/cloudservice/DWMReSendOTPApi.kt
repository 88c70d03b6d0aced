package com.zenrivio.dws.einstein.cloudservice

import com.zenrivio.dws.einstein.data.ResendOTPRequest
import com.zenrivio.dws.einstein.data.ResendOTPResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** Re-sends a dark-web OTP through the OTP service (base URL EULA_LINK_URL). */
interface DWMReSendOTPApi {
    @POST("/otp/v1/resend")
    fun resendOTP(@Body request: ResendOTPRequest): Call<ResendOTPResponse?>
}
