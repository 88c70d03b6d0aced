/*
 * Holds the "Alerts" object that Gson reads from a successful alerts response.
 */
package com.zenrivio.creditmonitoring.data.alertType.newAddress.transunion

import com.google.gson.annotations.SerializedName

data class AddressTUCAlertsResponseSuccess(
  @SerializedName("Alerts")
  val alerts: Alerts
)
