/*
 * Holds the single "AlertType" object nested under the "Alerts" key.
 */
package com.zenrivio.creditmonitoring.data.alertType.newAddress.transunion

import com.google.gson.annotations.SerializedName

data class Alerts(
  @SerializedName("AlertType")
  val alertType: AlertType
)
