/*
 * Outermost lost-card response, reading Alerts first on the way down to the card record.
 */
package com.zenrivio.creditmonitoring.data.alertType.lostCard

import com.google.gson.annotations.SerializedName

data class LostOrStolenExpAlertsResponseSuccess(
    @SerializedName("Alerts") val alerts: Alerts
)
