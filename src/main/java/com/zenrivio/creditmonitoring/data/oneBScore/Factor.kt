/*
 * Gson model for one score factor; every value, rank included, is a nullable string left null when
 * its key is absent.
 */
package com.zenrivio.creditmonitoring.data.oneBScore

import com.google.gson.annotations.SerializedName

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
