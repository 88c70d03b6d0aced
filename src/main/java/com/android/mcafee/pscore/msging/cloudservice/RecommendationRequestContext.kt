/*
 * Request context serialized by Gson under snake_case keys, pairing the device context with the
 * recommendation categories.
 */
package com.android.mcafee.pscore.msging.cloudservice

import com.google.gson.annotations.SerializedName

data class RecommendationRequestContext(
    @SerializedName("device_context")
    val deviceContext: DeviceContext,

    @SerializedName("recommendation_category")
    val recommendationCategories: List<String> = arrayListOf()
)
