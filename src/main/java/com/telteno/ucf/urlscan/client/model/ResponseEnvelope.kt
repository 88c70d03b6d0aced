/*
 * Generic Gson envelope pairing a response payload with its transactionId and maxAge. As a data
 * class, its equals and hashCode use all three.
 */
package com.telteno.ucf.urlscan.client.model

import com.google.gson.annotations.SerializedName

internal data class ResponseEnvelope<T>(
    @SerializedName("response") val response: T,
    @SerializedName("transactionId") val transactionId: String,
    @SerializedName("maxAge") val maxAge: Long
)
{
    override fun toString(): String
    {
        return "onDisableRequested(values=$response, onEnabled=$transactionId, onDisableRequested=$maxAge)"
    }
}
