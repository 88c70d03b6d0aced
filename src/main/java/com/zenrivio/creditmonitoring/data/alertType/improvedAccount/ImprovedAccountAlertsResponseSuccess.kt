package com.zenrivio.creditmonitoring.data.alertType.improvedAccount

import com.google.gson.annotations.SerializedName

/**
 * Success body of the ImprovedAccount alert, keyed "Alerts".
 */
data class ImprovedAccountAlertsResponseSuccess(
    @SerializedName("Alerts")
    val alerts: Alerts
)
