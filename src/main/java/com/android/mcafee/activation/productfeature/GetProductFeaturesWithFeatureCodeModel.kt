package com.android.mcafee.activation.productfeature

import com.google.gson.annotations.SerializedName

/**
 * Data class representing productFeature request
 */
data class GetProductFeaturesWithFeatureCodeModel(
    @SerializedName("feature_code")
    val featureCode: String)
