package com.zenrivio.creditmonitoring.data.alertType.newAccount.experian

import com.google.gson.annotations.SerializedName

/**
 * Holds the NewTrade detail; other alert details are ignored by Gson.
 */
data class D3P1EXPAlertDetail(
    @SerializedName("d3p1:NewTrade")
    val d3P1NewTrade: D3P1NewTrade
)
