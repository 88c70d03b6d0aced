/*
 * Gson maps an account type's "@"-prefixed JSON attribute keys onto these nullable text fields.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

/**
 * The fields are mutable and default to null, so callers must null-check each one before use.
 */
data class AccountType(
    @SerializedName("@abbreviation")
    var abbreviation: String? = null,
    @SerializedName("@description")
    var description: String? = null,
    @SerializedName("@symbol")
    var symbol: String? = null,
    @SerializedName("@rank")
    var rank: String? = null
)
