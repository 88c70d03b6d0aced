/*
 * Top-level shape of the cloud feature response, nesting subscription and product settings next to
 * the feature code, TTL and authentication flag.
 */
package com.android.mcafee.activation.productfeature.cloudservice

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields without calling this constructor, so a key missing from the JSON leaves its
 * field null despite the non-null types.
 */
data class ResponseModel(
    @SerializedName("package_info") val package_info: Package_info,
    @SerializedName("subscription_info") val subscription_info: Subscription_info,
    @SerializedName("features") val features: List<Features>,
    @SerializedName("product_settings") val product_settings: Product_settings,
    @SerializedName("product_ab_settings") val product_ab_settings: List<Product_ab_settings>,
    @SerializedName("feature_code") val feature_code: String,
    @SerializedName("feature_ttl") val feature_ttl: Int,
    @SerializedName("is_authenticated") val is_authenticated: Boolean
)
