package com.telteno.ucf.urlscan.client.cache

import com.google.gson.annotations.SerializedName

/** The stored list of URLs that are not sent for scanning. */
data class OmittedUrls(
    @SerializedName("omit_cache") val cache: OmitCache = OmitCache(),
)
