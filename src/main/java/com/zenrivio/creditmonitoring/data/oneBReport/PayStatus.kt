/*
 * Gson model holding one pay status as optional strings.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

/**
 * JSON keys begin with "@"; absent keys leave fields null.
 */
data class PayStatus (
    @SerializedName("@abbreviation") var abbreviation: String? = null,
    @SerializedName("@description") var description: String? = null,
    @SerializedName("@symbol") var symbol: String? = null,
    @SerializedName("@rank") var rank: String? = null
)
