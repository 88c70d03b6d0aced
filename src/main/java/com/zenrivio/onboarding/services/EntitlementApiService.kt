/*
 * Retrofit GET that fetches an entitlement from a URL the caller gives, sending the Authorization
 * token and agent headers and parsing the reply as EntitlementResponse.
 */
package com.zenrivio.onboarding.services

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Url

interface EntitlementApiService {

    @GET
    @Headers("x-mcafee-agent-os: android")
    fun getEntitlement(
        @Url url: String,
        @Header("Authorization") token: String,
        @Header("x-mcafee-agent") xMcafeeAgent: String
    ): Call<EntitlementResponse>

}
