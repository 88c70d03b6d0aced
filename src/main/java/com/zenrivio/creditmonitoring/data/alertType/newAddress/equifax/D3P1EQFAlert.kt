/*
 * One step of the nested path, holding just the alert detail object.
 */
package com.zenrivio.creditmonitoring.data.alertType.newAddress.equifax

import com.google.gson.annotations.SerializedName

data class D3P1EQFAlert(
    @SerializedName("d3p1:EQFAlertDetail")
    val d3P1EQFAlertDetail: D3P1EQFAlertDetail
)
