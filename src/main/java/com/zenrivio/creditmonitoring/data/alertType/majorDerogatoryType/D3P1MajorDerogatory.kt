package com.zenrivio.creditmonitoring.data.alertType.majorDerogatoryType

import com.google.gson.annotations.SerializedName

/**
 * The fields of the MajorDerogatory alert as the alert detail screen lists them.
 */
data class D3P1MajorDerogatory(
    @SerializedName("d3p1:EXPDerogatory")
    val d3P1EXPDerogatory: D3P1EXPDerogatory
)
