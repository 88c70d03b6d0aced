/*
 * Gson model of the success payload; its "Alerts" key wraps the alert.
 */
package com.zenrivio.creditmonitoring.data.alertType.newEmployment

import com.google.gson.annotations.SerializedName

data class NewEmploymentAlertsResponseSuccess(
    @SerializedName("Alerts")
    val alerts: Alerts
)
