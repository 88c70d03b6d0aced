package com.android.mcafee.activation.productfeature.cloudservice

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Product feature catalog of an app for a pair of feature codes, as a raw body.
 */
interface PFCApi {

    @POST("/features/v1/catalog-product-features/{app_id}")
    fun getProductFeatureCatalog(@Path("app_id") appId: String, @Body requestModel: PFCRequestModel): Call<ResponseBody>
}
