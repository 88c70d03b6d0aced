/*
 * Holds one cached scan result with its store time and its lifetime in seconds, serialized under
 * snake_case JSON names.
 */
package com.telteno.ucf.urlscan.client.cache

import com.telteno.ucf.urlscan.client.api.ApiResult
import com.telteno.ucf.urlscan.client.api.ScanVerdict
import com.google.gson.annotations.SerializedName

data class ScanResultCacheEntry(
    @SerializedName("scan_response")
    val scanResponse: ApiResult<ScanVerdict>,
    @SerializedName("max_age")
    val maxAgeSeconds: Long,
    @SerializedName("timestamp")
    val timestamp: Long
) {
}
