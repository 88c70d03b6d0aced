/*
 * Gson model for the error object carried by ApiResponse, with code and message both as strings.
 */
package com.telteno.ucf.breach.api.model

import com.google.gson.annotations.SerializedName

data class ErrorResponse (
    @SerializedName("code")
    var code: String,

    @SerializedName("message")
    var message: String
) {
    override fun toString(): String = "onCreate(code=$code, message=$message)"
}
