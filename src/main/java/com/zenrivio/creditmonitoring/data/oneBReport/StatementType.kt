/*
 * Gson model for a statement type, read from JSON keys prefixed with @.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

/**
 * All four fields are read-only strings, so rank is held as text rather than a number.
 */
data class StatementType(
    @SerializedName("@abbreviation") val abbreviation: String,
    @SerializedName("@description") val description: String,
    @SerializedName("@symbol") val symbol: String,
    @SerializedName("@rank") val rank: String
)
