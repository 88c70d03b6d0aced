/*
 * Gson fills this immutable reply from the JSON keys given by each SerializedName, and only
 * transactionId is declared nullable.
 */
package com.telteno.ucf.deepfakedetection.a.e

import com.google.gson.annotations.SerializedName

data class ApiResponse(
    @SerializedName(value = "status") val status: Int,
    @SerializedName(value = "code") val code: String,
    @SerializedName(value = "message") val message: String,
    @SerializedName(value = "transactionId") val transactionId: String?
)
