/*
 * Innermost statement record: alert date, alert type and last update date, each read into the
 * shared Type model.
 */
package com.zenrivio.creditmonitoring.data.alertType.fraudStatement.experian

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

data class D3P1FraudOrVictimStatement(
    @SerializedName("d3p1:AlertDate") val d3P1AlertDate: Type,
    @SerializedName("d3p1:AlertType") val d3P1AlertType: Type,
    @SerializedName("d3p1:LastUpdateDate") val d3P1LastUpdateDate: Type
)
