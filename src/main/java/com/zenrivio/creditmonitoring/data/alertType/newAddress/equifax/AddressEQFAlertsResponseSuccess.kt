/*
 * Wraps the Alerts object found under the response's Alerts key.
 */
package com.zenrivio.creditmonitoring.data.alertType.newAddress.equifax

import com.google.gson.annotations.SerializedName

data class AddressEQFAlertsResponseSuccess(
    @SerializedName("Alerts")
    val alerts: Alerts
)
