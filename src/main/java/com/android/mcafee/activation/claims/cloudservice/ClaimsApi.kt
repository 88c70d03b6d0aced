package com.android.mcafee.activation.claims.cloudservice

import retrofit2.Call
import retrofit2.http.GET

/**
 * Reads the custom claims of the signed-in user.
 */
interface ClaimsApi {

    @GET("/identity/v1/claims")
    fun getClaims(): Call<ResponseModel?>
}
