/*
 * Gson model for the check response whose fields map to upper-case JSON keys. PreEulaCheckCallback
 * forwards isPreEulaNotificationNeeded to its caller.
 */
package com.zenrivio.vzwmms.preeula

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VZPreEulaCheckResponse(
  @Expose
  @SerializedName("RESPONSE_DESCRIPTION")
  val responseDescription: String,

  @Expose
  @SerializedName("TRANSACTION_ID")
  val transactionID: String,

  @Expose
  @SerializedName("IS_PRE_EULA_NOTIFICATION_NEEDED")
  val isPreEulaNotificationNeeded: Boolean
)
