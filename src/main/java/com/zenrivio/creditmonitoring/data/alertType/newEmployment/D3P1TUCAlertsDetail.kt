/*
 * Gson wrapper under "d3p1:TUCAlertsDetail" whose only key carries the new-employment record.
 */
package com.zenrivio.creditmonitoring.data.alertType.newEmployment

import com.google.gson.annotations.SerializedName

data class D3P1TUCAlertsDetail(
    @SerializedName("d3p1:NewEmployment")
    val d3P1NewEmployment: D3P1NewEmployment
)
