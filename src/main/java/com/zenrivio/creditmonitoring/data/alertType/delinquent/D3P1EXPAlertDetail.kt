package com.zenrivio.creditmonitoring.data.alertType.delinquent

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.majorDerogatoryType.D3P1EXPDerogatory

/**
 * Holds the Delinquent detail; other alert details are ignored by Gson.
 */
data class D3P1EXPAlertDetail(
    @SerializedName("d3p1:Delinquent")
    val d3P1Delinquent: D3P1Delinquent
)
