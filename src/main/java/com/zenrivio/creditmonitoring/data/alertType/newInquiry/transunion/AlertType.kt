/*
 * Maps the alert envelope: Gson reads the attribute-style "@d3p1:currentversion" key as a plain
 * string, plus the processed date and the nested alert.
 */
package com.zenrivio.creditmonitoring.data.alertType.newInquiry.transunion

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
