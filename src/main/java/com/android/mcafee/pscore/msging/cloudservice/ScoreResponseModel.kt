package com.android.mcafee.pscore.msging.cloudservice

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The protection score of the device as the service returns it.
 */
data class ScoreResponseModel(
    @SerializedName("normalized_score")
    val normalizedScore: Int,

    @SerializedName("raw_score")
    val rawScore: Int,

    @SerializedName("raw_max_score")
    val rawMaxScore: Int,

    @SerializedName("update_timestamp")
    val updateTimestamp: Long
) {
    fun toJSonString(): String = Gson().toJson(this)
}
