/*
 * One level of the nested alert JSON, holding only its detail object.
 */
package com.zenrivio.creditmonitoring.data.alertType.fraudStatement.experian

import com.google.gson.annotations.SerializedName

data class D3P1EXPAlert(
    @SerializedName("d3p1:EXPAlertDetail") val d3P1EXPAlertDetail: D3P1EXPAlertDetail
)
