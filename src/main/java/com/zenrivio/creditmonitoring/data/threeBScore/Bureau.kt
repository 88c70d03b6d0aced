/*
 * Holds a credit bureau's four attributes, each read as a nullable string from an "@"-prefixed
 * key, so rank stays text.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

data class Bureau(
    @SerializedName("@abbreviation") var abbreviation: String? = null,
    @SerializedName("@description") var description: String? = null,
    @SerializedName("@symbol") var symbol: String? = null,
    @SerializedName("@rank") var rank: String? = null
)
