/*
 * Retrofit declaration of the initialize POST: the app id fills the path, the security headers are
 * added on each call, and InitializeRequest is sent as the body.
 */
package com.android.mcafee.activation.initialize.cloudservice

import com.android.mcafee.activation.initialize.utils.ResponseModel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface InitializeApi {

    @POST("/app/v1/{app_id}/initialize")
    fun initialize(
        @HeaderMap securityHeader: Map<String, String>,
        @Path("app_id") appId: String,
        @Body request: InitializeRequest
    ): Call<ResponseModel>
}
