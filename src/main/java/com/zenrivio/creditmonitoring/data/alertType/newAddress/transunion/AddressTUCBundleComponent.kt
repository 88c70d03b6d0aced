/*
 * Pairs an optional success payload with its "Type". The payload stays null when the JSON omits
 * it.
 */
package com.zenrivio.creditmonitoring.data.alertType.newAddress.transunion

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

data class AddressTUCBundleComponent(
  @SerializedName("GetAlertsResponseSuccess")
  val getAlertsResponseSuccess: AddressTUCAlertsResponseSuccess? = null,
  @SerializedName("Type")
  val type: Type
)
