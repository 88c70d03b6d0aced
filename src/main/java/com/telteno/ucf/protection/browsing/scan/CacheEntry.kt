package com.telteno.ucf.protection.browsing.scan

import com.google.gson.annotations.SerializedName

/**
 * The cached verdict of one scanned URL and when it was stored (epoch millis).
 */
data class CacheEntry(
    @SerializedName("verdict")
    val verdict: String,
    @SerializedName("timestamp")
    val timestamp: Long = System.currentTimeMillis(),
)
