/*
 * Gson model of an error response body: message, numeric status, error code, and an optional list
 * of fields.
 */
package com.telteno.ucf.accounts.api

import com.google.gson.annotations.SerializedName

data class ErrorResponse(@SerializedName("message") val message: String,
                         @SerializedName("status") val status: Int,
                         @SerializedName("errorCode") val errorCode: String,
                         @SerializedName("fields") val fields: List<String>?)
