/*
 * Gson model for a coded value read from four "@"-prefixed JSON keys.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

data class OpenClosed(
    @SerializedName("@abbreviation")
    var abbreviation: String? = null,
    @SerializedName("@description")
    var description: String? = null,
    @SerializedName("@symbol")
    var symbol: String? = null,
    @SerializedName("@rank")
    var rank: String? = null
)
