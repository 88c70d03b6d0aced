package com.zenrivio.creditmonitoring.data.alertType.newAddress.experian

import com.google.gson.annotations.SerializedName

/**
 * Success body of the NewUnconfirmedAddress alert, keyed "Alerts".
 */
data class AddressEXPAlertsResponseSuccess(
    @SerializedName("Alerts")
    val alerts: Alerts
)
