/*
 * Retrofit declaration of the sign-in-code-for-token exchange, sent as a form POST.
 */
package com.zenrivio.oauth.cloudservice.authtoken

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthTokenApi {
    @FormUrlEncoded
    @POST("/auth/v2/token/code")
    fun getAuthToken(
        @Field("authentication_code") authCode: String,
        @Field("locale") locale: String,
        @Field("csp_client_id") cspClientId: String,
        @Field("include_session") includeSession: String
    ): Call<ResponseModel>
}
