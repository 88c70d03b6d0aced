/*
 * Models one account-designator entry of a report, mapped by Gson from "@"-prefixed
 * attribute-style JSON keys.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

data class AccountDesignator (

    @SerializedName("@abbreviation")
    var abbreviation : String? = null,

    @SerializedName("@description")
    var description : String? = null,

    @SerializedName("@symbol")
    var symbol : String? = null,

    @SerializedName("@rank")
    var rank : String? = null

)
