/*
 * Retrofit declaration of the one token request: a form-encoded POST carrying client id, grant
 * type and refresh token, with headers built by the caller.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.api

import com.minonia.android.network.annotations.Json
import com.minonia.mobilecomponents.android.authentication.atpapi.model.TokenResponseModel

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface AtpApi {
    @FormUrlEncoded
    @Json
    @POST
    fun newGetAccessTokenOperation(
        @Url url: String,
        @Field("client_id") clientId: String,
        @Field("grant_type") grant_type: String,
        @Field("refresh_token") refresh_token: String,
        @HeaderMap headers: Map<String, String>
    ): Call<TokenResponseModel>
}
