/*
 * Links the alert detail to its new-address entry under "d3p1:NewAddress".
 */
package com.zenrivio.creditmonitoring.data.alertType.newAddress.transunion

import com.google.gson.annotations.SerializedName

data class D3P1TUCAlertsDetail(
  @SerializedName("d3p1:NewAddress")
  val d3P1NewAddress: D3P1NewAddress
)
