package com.zenrivio.creditmonitoring.data.alertType.delinquent

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.majorDerogatoryType.D3P1EXPDerogatory

/**
 * The fields of the Delinquent alert as the alert detail screen lists them.
 */
data class D3P1Delinquent(
    @SerializedName("d3p1:EXPDerogatory")
    val d3P1EXPDerogatory: D3P1EXPDerogatory
)
