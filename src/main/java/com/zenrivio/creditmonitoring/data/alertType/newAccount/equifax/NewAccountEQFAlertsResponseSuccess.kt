package com.zenrivio.creditmonitoring.data.alertType.newAccount.equifax

import com.google.gson.annotations.SerializedName

/**
 * Success body of the NewAccount alert, keyed "Alerts".
 */
data class NewAccountEQFAlertsResponseSuccess(
    @SerializedName("Alerts")
    val alerts: Alerts
)
