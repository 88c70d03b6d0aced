package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

data class FactorText(
    @SerializedName("$")
    var `$`: String? = null
)
