/*
 * Success payload root, reading the alerts object from the JSON key "Alerts".
 */
package com.zenrivio.creditmonitoring.data.alertType.fraudStatement.experian

import com.google.gson.annotations.SerializedName

data class FraudStatementEXPAlertsResponseSuccess(@SerializedName("Alerts") val alerts: Alerts)
