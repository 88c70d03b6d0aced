package com.android.mcafee.activation.featuresmetadata.cloudservice

import com.android.mcafee.featuresmetadata.FeaturesPlanMetadata
import retrofit2.Call
import retrofit2.http.GET

/**
 * The metadata of the features of each plan.
 */
interface FeatureMetaDataApi {

    @GET("/product/v1/features/metadata")
    fun getFeaturesMetaData(): Call<FeaturesPlanMetadata>
}
