package com.android.mcafee.pscore.msging.cloudservice

import com.google.gson.annotations.SerializedName

/**
 * Asks for one page of recommendations in the given categories for a device.
 */
data class RecommendationRequestModel(
    @SerializedName("page_number")
    val pageNumber: Int,

    @SerializedName("limit")
    val limit: Int,

    @SerializedName("request_context")
    val requestContext: RecommendationRequestContext
)
