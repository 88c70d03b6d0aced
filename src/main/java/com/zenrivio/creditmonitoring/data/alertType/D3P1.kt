package com.zenrivio.creditmonitoring.data.alertType

import com.google.gson.annotations.SerializedName

/**
 * An optional text value of an alert: the text under "$", or null when the bureau left it empty.
 */
data class D3P1(
    @SerializedName("$")
    val empty: String? = null
)
