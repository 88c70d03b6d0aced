package com.android.mcafee.activation.entitlement.cloudservice

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET

/**
 * Reads the features the user is entitled to, as a raw body.
 */
interface EntitlementApi {

    @GET("/entitlement/v1/features")
    fun getEntitlement(): Call<ResponseBody>
}
