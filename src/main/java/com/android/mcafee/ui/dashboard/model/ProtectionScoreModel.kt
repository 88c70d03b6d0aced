/*
 * Gson model of a protection score: the normalized score, plus the raw score, its raw maximum and
 * the time it was updated.
 */
package com.android.mcafee.ui.dashboard.model

import com.google.gson.annotations.SerializedName

data class ProtectionScoreModel(
    @SerializedName("normalized_score")
    var pScore: Int,

    @SerializedName("raw_score")
    var rawScore: Int,

    @SerializedName("raw_max_score")
    var raw_max_score: Int,

    @SerializedName("update_timestamp")
    var update_timestamp: Long
)
