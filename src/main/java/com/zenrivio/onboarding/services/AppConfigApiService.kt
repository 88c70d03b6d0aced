/*
 * Declares Retrofit GET calls that fetch app config as raw response bodies from a URL the caller
 * builds. Both send the fixed agent OS header plus authorization, agent version and agent headers.
 * They differ only in the query parameter they add: app_id for SDK evaluation and
 * channel_client_code for device sync.
 */
package com.zenrivio.onboarding.services

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface AppConfigApiService {

    @GET
    @Headers("x-mcafee-agent-os: android")
    fun getAppConfigForSDKEvaluation(
        @Url url: String,
        @Header("Authorization") token: String,
        @Header("x-mcafee-agent-version") agentVersion: String,
        @Header("x-mcafee-agent") xMcafeeAgent: String,
        @Query("app_id") app_id: String
    ): Call<ResponseBody>

    @GET
    @Headers("x-mcafee-agent-os: android")
    fun getAppConfigForDeviceSync(
        @Url url: String,
        @Header("Authorization") token: String,
        @Header("x-mcafee-agent-version") agentVersion: String,
        @Header("x-mcafee-agent") xMcafeeAgent: String,
        @Query("channel_client_code") channel_client_code: String
    ): Call<ResponseBody>
}
