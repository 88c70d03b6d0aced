package com.zenrivio.creditmonitoring.data.oneBScore

import com.google.gson.annotations.SerializedName

data class FactorText(
    @SerializedName("$")
    var `$`: String? = null
)
