package com.zenrivio.creditmonitoring.data.alertType

import com.google.gson.annotations.SerializedName

/**
 * An optional text value of an alert: the text under "$", or null when the bureau left it empty;
 * xsiNil is the "@xsi:nil" marker of a value the bureau sent as nil.
 */
data class D3P1(
    @SerializedName("$")
    val empty: String? = null,
    @SerializedName("@xsi:nil")
    val xsiNil: String? = null
)
