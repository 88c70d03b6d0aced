package com.zenrivio.creditmonitoring.data.alertType.newAccount.transunion

import com.google.gson.annotations.SerializedName

/**
 * Holds the NewAccount detail; other alert details are ignored by Gson.
 */
data class D3P1TUCAlertsDetail(
    @SerializedName("d3p1:NewAccount")
    val d3P1NewAccount: D3P1NewAccount
)
