package com.zenrivio.creditmonitoring.data.alertType.accountInfo

import com.google.gson.annotations.SerializedName

/**
 * Holds the AccountInformation detail; other alert details are ignored by Gson.
 */
data class D3P1EQFAlertDetail(
    @SerializedName("d3p1:AccountInformation")
    val d3P1AccountInformation: D3P1AccountInformation
)
