/*
 * Gson status pair read from the "statusCode" and "statusMsg" JSON keys, both declared non-null.
 */
package com.telteno.ucf.content.data.articles.remote.dto

import com.google.gson.annotations.SerializedName

data class ServiceStatus(
    @SerializedName("statusCode")
    val statusCode: String,
    @SerializedName("statusMsg")
    val statusMsg: String
)
