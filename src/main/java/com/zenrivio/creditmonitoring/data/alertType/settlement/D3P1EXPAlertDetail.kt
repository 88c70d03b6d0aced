package com.zenrivio.creditmonitoring.data.alertType.settlement

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.majorDerogatoryType.D3P1EXPDerogatory

/**
 * Holds the Settlement detail; other alert details are ignored by Gson.
 */
data class D3P1EXPAlertDetail(
    @SerializedName("d3p1:Settlement")
    val d3P1Settlement: D3P1Settlement
)
