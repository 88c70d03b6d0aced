package com.zenrivio.creditmonitoring.data.alertType.newAccount.experian

import com.google.gson.annotations.SerializedName

/**
 * Success body of the NewTrade alert, keyed "Alerts".
 */
data class NewAccountEXPAlertsResponseSuccess(
    @SerializedName("Alerts")
    val alerts: Alerts
)
