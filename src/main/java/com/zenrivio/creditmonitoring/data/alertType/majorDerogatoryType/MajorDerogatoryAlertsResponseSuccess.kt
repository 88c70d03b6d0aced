package com.zenrivio.creditmonitoring.data.alertType.majorDerogatoryType

import com.google.gson.annotations.SerializedName

/**
 * Success body of the MajorDerogatory alert, keyed "Alerts".
 */
data class MajorDerogatoryAlertsResponseSuccess(
    @SerializedName("Alerts")
    val alerts: Alerts
)
