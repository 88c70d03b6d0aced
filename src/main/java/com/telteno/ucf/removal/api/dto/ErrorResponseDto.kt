/*
 * Gson maps an error response body onto this class by its JSON keys; fields may be absent, so
 * callers must handle a null list.
 */
package com.telteno.ucf.removal.api.dto

import com.google.gson.annotations.SerializedName

internal data class ErrorResponseDto(@SerializedName("message")
                              val message: String,

                              @SerializedName("status")
                              val status: Int,

                              @SerializedName("errorCode")
                              val errorCode: String,

                              @SerializedName("fields")
                              val fields: List<String>?)
