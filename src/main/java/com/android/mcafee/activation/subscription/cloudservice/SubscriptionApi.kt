package com.android.mcafee.activation.subscription.cloudservice

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * The subscription details of the signed-in user.
 */
interface SubscriptionApi {

    @GET("/subscription/v1/details")
    fun getSubscriptionDetails(@Header("x-app-id") appId: String): Call<ResponseModel>
}
