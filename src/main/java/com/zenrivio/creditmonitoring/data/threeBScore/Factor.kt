/*
 * Gson fills these nullable String fields from "@"-prefixed keys; a missing key leaves its field
 * null.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

/**
 * Rank is kept as a String, so sorting by number needs a parse.
 */
data class Factor(
    @SerializedName("@abbreviation")
    var abbreviation: String? = null,
    @SerializedName("@description")
    var description: String? = null,
    @SerializedName("@symbol")
    var symbol: String? = null,
    @SerializedName("@rank")
    var rank: String? = null
)
