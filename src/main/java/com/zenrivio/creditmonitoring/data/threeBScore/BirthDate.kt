/*
 * Gson reads the year, month and day as separate, unvalidated text from "@"-prefixed keys, and any
 * of them may be null.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

data class BirthDate(
    @SerializedName("@year")
    var year: String? = null,
    @SerializedName("@month")
    var month: String? = null,
    @SerializedName("@day")
    var day: String? = null
)
