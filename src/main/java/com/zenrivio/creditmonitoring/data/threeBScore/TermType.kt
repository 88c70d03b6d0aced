/*
 * Holds the abbreviation, description, symbol and rank strings read from JSON keys prefixed with
 * @.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

/**
 * rank is kept as a String, so ordering by rank needs parsing first.
 */
data class TermType(
        @SerializedName("@abbreviation")
        var abbreviation: String? = null,
        @SerializedName("@description")
        var description: String? = null,
        @SerializedName("@symbol")
        var symbol: String? = null,
        @SerializedName("@rank")
        var rank: String? = null
)
