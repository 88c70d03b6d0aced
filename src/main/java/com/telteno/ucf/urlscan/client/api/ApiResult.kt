package com.telteno.ucf.urlscan.client.api

import com.google.gson.annotations.SerializedName

/**
 * A reply of the URL scan service as it is cached: the response, the transaction id of the
 * request and how many seconds the reply may be reused.
 */
data class ApiResult<T>(
    @SerializedName("response") val response: T,
    @SerializedName("transactionId") val transactionId: String? = null,
    @SerializedName("maxAge") val maxAge: Long = 0L,
)
