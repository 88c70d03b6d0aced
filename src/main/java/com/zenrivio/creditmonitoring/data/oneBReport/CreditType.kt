/*
 * Holds one credit type read by Gson from JSON whose keys start with "@", keeping abbreviation,
 * description, symbol and rank as text.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

data class CreditType(
    @SerializedName("@abbreviation")
    var abbreviation: String? = null,

    @SerializedName("@description")
    var description: String? = null,

    @SerializedName("@symbol")
    var symbol: String? = null,

    @SerializedName("@rank")
    var rank: String? = null,

    )
