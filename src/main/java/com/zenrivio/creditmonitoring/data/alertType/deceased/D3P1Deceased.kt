/*
 * Innermost deceased-alert fields, reached through EXPAlert and EXPAlertDetail: alert date, alert
 * type and date of death, each a Type.
 */
package com.zenrivio.creditmonitoring.data.alertType.deceased

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

data class D3P1Deceased(
    @SerializedName("d3p1:AlertDate")
    val d3P1AlertDate: Type,
    @SerializedName("d3p1:AlertType")
    val d3P1AlertType: Type,
    @SerializedName("d3p1:DateOfDeath")
    val d3P1DateOfDeath: Type
)
