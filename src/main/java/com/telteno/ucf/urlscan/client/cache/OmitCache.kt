/*
 * Stored omit rules with a lifetime in seconds and a timestamp; the defaults give an empty list
 * with zero age.
 */
package com.telteno.ucf.urlscan.client.cache

import com.telteno.ucf.urlscan.client.api.OmitRule
import com.google.gson.annotations.SerializedName

data class OmitCache(
    @SerializedName("omit_list")
    val omitList: List<OmitRule> = emptyList(),
    @SerializedName("max_age")
    val maxAgeSeconds: Long = 0L,
    @SerializedName("timestamp")
    val timestamp: Long = 0L
)
