package com.zenrivio.creditmonitoring.data.alertType.bankruptcyChange

import com.google.gson.annotations.SerializedName

/**
 * Success body of the BankruptcyChange alert, keyed "Alerts".
 */
data class BankruptcyChangeAlertsResponseSuccess(
    @SerializedName("Alerts")
    val alerts: Alerts
)
