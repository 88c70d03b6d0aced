/*
 * Retrofit interface that posts a custom claims request and returns the raw, unparsed response
 * body.
 */
package com.zenrivio.oauth.cloudservice.auth0customclaims

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface Auth0CustomClaimsApi {

    @POST("/information/v1/claims")
    fun generateCustomClaims(@Body model: CustomClaimsRequestModel): Call<ResponseBody>

}
