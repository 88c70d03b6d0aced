package com.zenrivio.creditmonitoring.data.alertType.nameChange

import com.google.gson.annotations.SerializedName

/**
 * Holds the NameChange detail; other alert details are ignored by Gson.
 */
data class D3P1EQFAlertDetail(
    @SerializedName("d3p1:NameChange")
    val d3P1NameChange: D3P1NameChange
)
