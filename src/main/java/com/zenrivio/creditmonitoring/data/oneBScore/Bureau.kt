/*
 * Maps four optional strings from "@"-prefixed keys, in the same layout as CreditScoreModel.
 */
package com.zenrivio.creditmonitoring.data.oneBScore

import com.google.gson.annotations.SerializedName

/**
 * Rank stays text, and absent keys leave fields null.
 */
data class Bureau(
    @SerializedName("@abbreviation")
    var abbreviation: String? = null,
    @SerializedName("@description")
    var description: String? = null,
    @SerializedName("@symbol")
    var symbol: String? = null,
    @SerializedName("@rank")
    var rank: String? = null
)
