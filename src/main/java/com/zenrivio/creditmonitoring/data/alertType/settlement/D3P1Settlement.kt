package com.zenrivio.creditmonitoring.data.alertType.settlement

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.majorDerogatoryType.D3P1EXPDerogatory

/**
 * The fields of the Settlement alert as the alert detail screen lists them.
 */
data class D3P1Settlement(
    @SerializedName("d3p1:EXPDerogatory")
    val d3P1EXPDerogatory: D3P1EXPDerogatory
)
