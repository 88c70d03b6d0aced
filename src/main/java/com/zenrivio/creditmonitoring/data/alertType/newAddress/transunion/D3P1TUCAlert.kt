/*
 * Maps the alert body: available date and fraud indicator, both read as Type, plus the detail
 * object that leads to the new address.
 */
package com.zenrivio.creditmonitoring.data.alertType.newAddress.transunion

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

data class D3P1TUCAlert(
  @SerializedName("d3p1:AvailableDate")
  val d3P1AvailableDate: Type,
  @SerializedName("d3p1:FraudIndicator")
  val d3P1FraudIndicator: Type,
  @SerializedName("d3p1:TUCAlertsDetail")
  val d3P1TUCAlertsDetail: D3P1TUCAlertsDetail
)
