/*
 * Holds the "Alerts" object Gson reads from a successful alerts response.
 */
package com.zenrivio.creditmonitoring.data.alertType.settlement

import com.google.gson.annotations.SerializedName

data class SettlementExpAlertsResponseSuccess(
    @SerializedName("Alerts") val alerts: Alerts
)
