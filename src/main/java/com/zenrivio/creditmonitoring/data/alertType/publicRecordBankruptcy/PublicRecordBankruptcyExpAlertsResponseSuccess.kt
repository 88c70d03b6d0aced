package com.zenrivio.creditmonitoring.data.alertType.publicRecordBankruptcy

import com.google.gson.annotations.SerializedName

/**
 * Success body of the PublicRecordBankruptcy alert, keyed "Alerts".
 */
data class PublicRecordBankruptcyExpAlertsResponseSuccess(
    @SerializedName("Alerts")
    val alerts: Alerts
)
