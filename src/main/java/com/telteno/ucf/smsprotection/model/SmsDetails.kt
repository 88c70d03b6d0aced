package com.telteno.ucf.smsprotection.model

import com.google.gson.annotations.SerializedName
import java.time.Instant

/**
 * An SMS that was found unsafe, as kept in the scan history: who sent it, when, and the verdict.
 */
data class SmsDetails(
    @SerializedName("address")
    val address: String,
    @SerializedName("body")
    val body: String?,
    @SerializedName("timestamp")
    val timestamp: Instant,
    @SerializedName("verdict")
    val verdict: String? = null,
    @SerializedName("url")
    val url: String? = null,
)
