/*
 * Declares a Retrofit GET that fetches a keycard URL from a caller-supplied full URL, sending
 * authorization and agent headers plus a fixed OS header.
 */
package com.zenrivio.sdk.user.services

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Url

@JvmSuppressWildcards
interface KeycardAPIService {
    @Headers("x-mcafee-agent-os: android")
    @GET
    fun getKeycardUrl(
        @Url url: String,
        @Header("Authorization") token: String,
        @Header("x-mcafee-agent") xMcafeeAgent: String
    ): Call<KeycardResponse>
}
