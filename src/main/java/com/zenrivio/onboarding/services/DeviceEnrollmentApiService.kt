/*
 * Retrofit calls that enroll a device by POST or update it by PATCH at a URL the caller gives,
 * sending the same body and agent headers.
 */
package com.zenrivio.onboarding.services

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Url

interface DeviceEnrollmentApiService {

    /**
     * Parses the reply as the enrollment response; Retrofit only sends the request once the Call
     * is executed or enqueued.
     */
    @POST
    @Headers("x-mcafee-agent-os: android")
    fun syncDevice(
        @Url url: String,
        @Header("Authorization") token: String,
        @Header("x-mcafee-agent") xMcafeeAgent: String,
        @Body requestBody: DeviceEnrollRequestBody
    ): Call<DeviceEnrollmentResponse>

    /**
     * The reply is typed Void, so only the HTTP status shows whether the update succeeded.
     */
    @PATCH
    @Headers("x-mcafee-agent-os: android")
    fun updateDevice(
        @Url url: String,
        @Header("Authorization") token: String,
        @Header("x-mcafee-agent") xMcafeeAgent: String,
        @Body requestBody: DeviceEnrollRequestBody
    ): Call<Void>

}
