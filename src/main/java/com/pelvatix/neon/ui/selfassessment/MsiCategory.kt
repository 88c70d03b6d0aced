/*
 * Holds one category's identifier, name, score and maximum score, with the JSON keys bound by Gson
 * annotations.
 */
package com.pelvatix.neon.ui.selfassessment

import com.google.gson.annotations.SerializedName

data class MsiCategory(
    @SerializedName("categoryId") val categoryId: String,
    @SerializedName("categoryName") val categoryName: String,
    @SerializedName("categoryScore") val categoryScore: Double,
    @SerializedName("categoryScoreMax") val categoryScoreMax: Double
)
