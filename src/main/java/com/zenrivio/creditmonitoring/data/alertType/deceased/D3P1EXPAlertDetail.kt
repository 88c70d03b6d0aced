/*
 * Links the alert detail to its deceased record via "d3p1:Deceased".
 */
package com.zenrivio.creditmonitoring.data.alertType.deceased

import com.google.gson.annotations.SerializedName

data class D3P1EXPAlertDetail(
    @SerializedName("d3p1:Deceased")
    val d3P1Deceased: D3P1Deceased
)
