package com.zenrivio.creditmonitoring.data.alertType.newCollection

import com.google.gson.annotations.SerializedName

/**
 * Holds the NewCollection detail; other alert details are ignored by Gson.
 */
data class D3P1EQFAlertDetail(
    @SerializedName("d3p1:NewCollection")
    val d3P1NewCollection: D3P1NewCollection
)
