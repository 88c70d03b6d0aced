package com.zenrivio.creditmonitoring.data.alertType.newAccount.transunion

import com.google.gson.annotations.SerializedName

/**
 * Success body of the NewAccount alert, keyed "Alerts".
 */
data class NewAccountTUCAlertsResponseSuccess(
    @SerializedName("Alerts")
    val alerts: Alerts
)
