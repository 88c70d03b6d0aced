package com.zenrivio.creditmonitoring.data.alertType.improvedAccount

import com.google.gson.annotations.SerializedName

/**
 * Holds the ImprovedAccount detail; other alert details are ignored by Gson.
 */
data class D3P1TUCAlertsDetail(
    @SerializedName("d3p1:ImprovedAccount")
    val d3P1ImprovedAccount: D3P1ImprovedAccount
)
