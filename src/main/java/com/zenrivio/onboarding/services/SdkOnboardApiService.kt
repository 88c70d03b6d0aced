/*
 * Declares a Retrofit POST call whose target URL is supplied on each call. It sends the serialized
 * request body with fixed OS and SDK-version headers, plus authorization, channel client code,
 * agent and partner headers from the caller.
 */
package com.zenrivio.onboarding.services

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface SdkOnboardApiService {
    @POST
    @Headers(
        "x-mcafee-agent-os: android",
        "x-mcafee-sdk-version: 2.1.2.689"
    )
    fun sdkOnboard(
        @Url url: String,
        @Header("Authorization") token: String,
        @Header("x-channel-client-code") xChannelClientCode: Int,
        @Header("x-mcafee-agent") xMcafeeAgent: String,
        @Header("x-partner-api-id") xPartnerApiId: String,
        @Body requestBody: SdkOnboardRequestBody,
   ): Call<SdkOnboardResponse>

}
