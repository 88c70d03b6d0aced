/*
 * Maps one "AlertType" object: a version string from the "@d3p1:currentversion" key, a processed
 * date and the alert body. Gson matches each key exactly as written.
 */
package com.zenrivio.creditmonitoring.data.alertType.newAddress.transunion

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

data class AlertType(
  @SerializedName("@d3p1:currentversion")
  val d3P1Currentversion: String,
  @SerializedName("d3p1:ProcessedDate")
  val d3P1ProcessedDate: Type,
  @SerializedName("d3p1:TUCAlert")
  val d3P1TUCAlert: D3P1TUCAlert
)
