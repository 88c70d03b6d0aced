/*
 * Holds four optional strings that Gson fills from JSON keys starting with "@".
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

/**
 * Rank is kept as text, and any absent key leaves its field null.
 */
data class VerificationIndicator(
    @SerializedName("@abbreviation")
    var abbreviation: String? = null,
    @SerializedName("@description")
    var description: String? = null,
    @SerializedName("@symbol")
    var symbol: String? = null,
    @SerializedName("@rank")
    var rank: String? = null
)
