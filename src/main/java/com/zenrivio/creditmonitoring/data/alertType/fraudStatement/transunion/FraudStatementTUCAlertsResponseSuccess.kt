/*
 * Top of the success payload; Gson reads its "Alerts" key into Alerts.
 */
package com.zenrivio.creditmonitoring.data.alertType.fraudStatement.transunion

import com.google.gson.annotations.SerializedName

data class FraudStatementTUCAlertsResponseSuccess(
        @SerializedName("Alerts")
        val alerts: Alerts
)
