package com.zenrivio.creditmonitoring.data.alertType.majorDerogatoryType

import com.google.gson.annotations.SerializedName

/**
 * Holds the MajorDerogatory detail; other alert details are ignored by Gson.
 */
data class D3P1EXPAlertDetail(
    @SerializedName("d3p1:MajorDerogatory")
    val d3P1MajorDerogatory: D3P1MajorDerogatory
)
