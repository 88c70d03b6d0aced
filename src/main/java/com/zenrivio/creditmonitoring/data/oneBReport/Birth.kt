/*
 * The borrower's birth date, read from the "@date" key, with its source.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

data class Birth(
    @SerializedName("@date") var date: String = "",
    @SerializedName("Source") var source: Source? = null
)
