/*
 * Gson model of a recommendations page; when built without arguments it holds an empty list and no
 * pagination.
 */
package com.android.mcafee.pscore.msging.cloudservice

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * One page of recommendations for the device.
 */
data class RecommendationResponseModel(
    @SerializedName("recommendations")
    val recommendations: List<Recommendation> = arrayListOf(),

    @SerializedName("pagination")
    val pagination: Pagination? = null
) {
    /**
     * Serializes the whole page, list and pagination, with a new Gson each call.
     */
    fun toJSonString(): String = Gson().toJson(this)
}
