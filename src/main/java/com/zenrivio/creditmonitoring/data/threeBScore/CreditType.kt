/*
 * Maps four JSON keys, each starting with "@", onto nullable strings describing a credit type;
 * keys Gson does not find stay null.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

data class CreditType (

    @SerializedName("@abbreviation")
    var abbreviation : String? = null,
    @SerializedName("@description")
    var description : String? = null,
    @SerializedName("@symbol")
    var symbol : String? = null,
    @SerializedName("@rank")
    var rank : String? = null

)
