package com.zenrivio.creditmonitoring.data.alertType.newCollection

import com.google.gson.annotations.SerializedName

/**
 * Success body of the NewCollection alert, keyed "Alerts".
 */
data class NewCollectionGetAlertsResponseSuccess(
    @SerializedName("Alerts")
    val alerts: Alerts
)
