/*
 * Holds the activation code, dsn, keycard URL and base64 QR code that Gson reads from snake_case
 * JSON keys; every field has an empty-string default.
 */
package com.android.mcafee.usermanagement.keycard.cloudservice

import com.google.gson.annotations.SerializedName

data class KeyCardEinsteinResponse(@SerializedName("activation_code") val activationCode:String = "",
                                   @SerializedName("dsn") val dsn: String = "",
                                   @SerializedName("keycard_url") val keyCardUrl: String = "",
                                   @SerializedName("qrcode_base64") val qrCodeBase64: String = ""

                                   )
