package com.android.mcafee.activation.productfeature.cloudservice

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Product features of an app for a feature code, as a raw body (the Retrofit behind it has no converter).
 */
interface PFApi {

    @GET("/product/v1/features/{app_id}/{feature_code}")
    fun getProductFeaturesWithFeatureCode(
        @Path("app_id") appId: String,
        @Path("feature_code") featureCode: String
    ): Call<ResponseBody>
}
