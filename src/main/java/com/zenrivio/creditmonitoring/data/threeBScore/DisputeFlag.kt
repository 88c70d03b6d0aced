/*
 * Holds a dispute flag's abbreviation, description, symbol and rank as strings; any of them stays
 * null when Gson finds no matching "@" key.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

data class DisputeFlag (

    @SerializedName("@abbreviation")
    var abbreviation : String? = null,
    @SerializedName("@description")
    var description : String? = null,
    @SerializedName("@symbol")
    var symbol : String? = null,
    @SerializedName("@rank")
    var rank : String? = null

)
