package com.zenrivio.creditmonitoring.data.alertType.publicRecord

import com.google.gson.annotations.SerializedName

/**
 * Holds the NewPublicRecord detail; other alert details are ignored by Gson.
 */
data class D3P1TUCAlertsDetail(
    @SerializedName("d3p1:NewPublicRecord")
    val d3P1NewPublicRecord: D3P1NewPublicRecord
)
