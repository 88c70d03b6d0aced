/*
 * Gson model for one alert record: the version from the "@d3p1:currentversion" attribute key, a
 * processed date as Type, and the nested alert.
 */
package com.zenrivio.creditmonitoring.data.alertType.fraudStatement.transunion

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

data class AlertType(
        @SerializedName("@d3p1:currentversion")
        val d3P1Currentversion: String,
        @SerializedName("d3p1:ProcessedDate")
        val d3P1ProcessedDate: Type,
        @SerializedName("d3p1:TUCAlert")
        val d3P1TUCAlert: D3P1TUCAlert
)
