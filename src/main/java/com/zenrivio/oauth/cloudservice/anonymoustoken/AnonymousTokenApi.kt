/*
 * Retrofit declaration of the anonymous-token call: a POST carrying a request model and
 * caller-supplied headers.
 */
package com.zenrivio.oauth.cloudservice.anonymoustoken

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface AnonymousTokenApi {
    /**
     * HeaderMap lets the CSP headers change from call to call.
     */
    @POST("/auth/v2/token")
    fun getAuthToken(@Body model: RequestModel, @HeaderMap headers: Map<String, String>): Call<ResponseModel>
}
