/*
 * Gson model with three nullable strings read from "@"-prefixed bureau keys.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

/**
 * None of these values is parsed here.
 */
data class SB168Frozen(
    @SerializedName("@equifax")
    var equifax: String? = null,
    @SerializedName("@experian")
    var experian: String? = null,
    @SerializedName("@transunion")
    var transunion: String? = null
)
