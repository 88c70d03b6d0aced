package com.telteno.ucf.urlscan.client.cache

import com.google.gson.annotations.SerializedName

/** The cached scan replies, by hostname followed by the hash of the request parameters. */
data class CachedRequests(
    @SerializedName("requests") private val requests: Map<String, ScanResultCacheEntry> = emptyMap(),
) {
    fun requests(): Map<String, ScanResultCacheEntry> = requests
}
