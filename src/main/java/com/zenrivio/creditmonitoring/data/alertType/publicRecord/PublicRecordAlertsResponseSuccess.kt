package com.zenrivio.creditmonitoring.data.alertType.publicRecord

import com.google.gson.annotations.SerializedName

/**
 * Success body of the NewPublicRecord alert, keyed "Alerts".
 */
data class PublicRecordAlertsResponseSuccess(
    @SerializedName("Alerts")
    val alerts: Alerts
)
