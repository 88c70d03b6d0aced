package com.zenrivio.creditmonitoring.data.alertType.nameChange

import com.google.gson.annotations.SerializedName

/**
 * Success body of the NameChange alert, keyed "Alerts".
 */
data class NameChangeAlertsResponseSuccess(
    @SerializedName("Alerts")
    val alerts: Alerts
)
