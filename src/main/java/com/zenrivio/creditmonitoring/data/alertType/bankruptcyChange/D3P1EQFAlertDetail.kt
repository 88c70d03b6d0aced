package com.zenrivio.creditmonitoring.data.alertType.bankruptcyChange

import com.google.gson.annotations.SerializedName

/**
 * Holds the BankruptcyChange detail; other alert details are ignored by Gson.
 */
data class D3P1EQFAlertDetail(
    @SerializedName("d3p1:BankruptcyChange")
    val d3P1BankruptcyChange: D3P1BankruptcyChange
)
