package com.zenrivio.creditmonitoring.data.alertType.collectionChange

import com.google.gson.annotations.SerializedName

/**
 * Holds the CollectionChange detail; other alert details are ignored by Gson.
 */
data class D3P1EQFAlertDetail(
    @SerializedName("d3p1:CollectionChange")
    val d3P1CollectionChange: D3P1CollectionChange
)
