/*
 * Holds cached scan entries by string key, which Gson maps to the JSON field "cache".
 */
package com.telteno.ucf.protection.browsing.scan

import com.google.gson.annotations.SerializedName

data class ScanCache(
    @SerializedName("cache")
    val cache: Map<String, CacheEntry> = LinkedHashMap()
)
