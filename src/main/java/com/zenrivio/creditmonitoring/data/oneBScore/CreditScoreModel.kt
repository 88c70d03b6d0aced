/*
 * Maps four optional strings from "@"-prefixed keys for Gson, matching the Bureau layout.
 */
package com.zenrivio.creditmonitoring.data.oneBScore

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, and rank is kept as text.
 */
data class CreditScoreModel(
    @SerializedName("@abbreviation")
    var abbreviation: String? = null,
    @SerializedName("@description")
    var description: String? = null,
    @SerializedName("@symbol")
    var symbol: String? = null,
    @SerializedName("@rank")
    var rank: String? = null
)
