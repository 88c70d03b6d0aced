/*
 * Top-level success body that holds the Alerts object found under the Alerts key.
 */
package com.zenrivio.creditmonitoring.data.alertType.accountInfo

import com.google.gson.annotations.SerializedName

data class AccountInformationAlertsResponseSuccess(
    @SerializedName("Alerts")
    val alerts: Alerts
)
