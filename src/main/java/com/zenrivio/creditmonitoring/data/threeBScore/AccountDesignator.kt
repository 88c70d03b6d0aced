/*
 * Gson maps an account designator's "@"-prefixed JSON attribute keys onto nullable text fields.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

/**
 * The rank is kept as text, not a number, so any numeric ordering must parse it first.
 */
data class AccountDesignator(
    @SerializedName("@abbreviation")
    var abbreviation: String? = null,
    @SerializedName("@description")
    var description: String? = null,
    @SerializedName("@symbol")
    var symbol: String? = null,
    @SerializedName("@rank")
    var rank: String? = null
)
