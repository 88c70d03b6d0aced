package com.android.mcafee.activation.pd.cloudservice

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Reads the product definition of an app.
 */
interface PDApi {

    @GET("/product/v1/definition/{app_id}")
    fun getProductDefinition(@Path("app_id") appId: String): Call<ResponseModel>
}
