/*
 * Retrofit declaration of the VPN token request: a POST to a caller-supplied absolute URL, with a
 * serialized body and an arbitrary header map.
 */
package com.zenrivio.token

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface VPNTokenApiService {
    @POST
    fun getVPNToken(
        @Url url: String,
        @Body requestBody: VPNTokenRequestBody,
        @HeaderMap headers: HashMap<String, String>
    ): Call<VPNTokenResponseModel>
}
