/*
 * Top of the success payload; its "Alerts" object leads down to AlertType.
 */
package com.zenrivio.creditmonitoring.data.alertType.deceased

import com.google.gson.annotations.SerializedName

data class DeceasedExpAlertsResponseSuccess(
    @SerializedName("Alerts")
    val alerts: Alerts
)
