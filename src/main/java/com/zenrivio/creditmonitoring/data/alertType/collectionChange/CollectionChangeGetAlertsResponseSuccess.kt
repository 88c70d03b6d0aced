package com.zenrivio.creditmonitoring.data.alertType.collectionChange

import com.google.gson.annotations.SerializedName

/**
 * Success body of the CollectionChange alert, keyed "Alerts".
 */
data class CollectionChangeGetAlertsResponseSuccess(
    @SerializedName("Alerts")
    val alerts: Alerts
)
