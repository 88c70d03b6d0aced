package com.zenrivio.creditmonitoring.data.alertType.newAddress.experian

import com.google.gson.annotations.SerializedName

/**
 * Holds the NewUnconfirmedAddress detail; other alert details are ignored by Gson.
 */
data class D3P1EXPAlertDetail(
    @SerializedName("d3p1:NewUnconfirmedAddress")
    val d3P1NewUnconfirmedAddress: D3P1NewUnconfirmedAddress
)
