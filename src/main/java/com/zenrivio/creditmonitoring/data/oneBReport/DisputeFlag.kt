/*
 * Carries a dispute flag parsed by Gson from "@"-prefixed JSON keys; because every field defaults
 * to null, a key missing from the input leaves its field null.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

data class DisputeFlag(
    @SerializedName("@abbreviation")
    var abbreviation: String? = null,

    @SerializedName("@description")
    var description: String? = null,

    @SerializedName("@symbol")
    var symbol: String? = null,

    @SerializedName("@rank")
    var rank: String? = null,

    )
