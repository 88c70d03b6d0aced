/*
 * Gson wrapper that leads from the alert detail to the lost-or-stolen-card record.
 */
package com.zenrivio.creditmonitoring.data.alertType.lostCard

import com.google.gson.annotations.SerializedName

data class D3P1EXPAlertDetail(
    @SerializedName("d3p1:LostOrStolenCard") val d3P1LostOrStolenCard: D3P1LostOrStolenCard
)
