/*
 * Gson request body carrying a feature code and a catalog feature code under snake_case JSON keys.
 */
package com.android.mcafee.activation.productfeature.cloudservice

import com.google.gson.annotations.SerializedName

data class PFCRequestModel constructor(
    @SerializedName("feature_code") val featureCode: String,
    @SerializedName("catalog_feature_code") val catalogFeatureCode: String
)
