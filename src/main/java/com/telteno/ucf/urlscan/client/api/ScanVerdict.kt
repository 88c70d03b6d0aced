package com.telteno.ucf.urlscan.client.api

import com.google.gson.annotations.SerializedName

/**
 * The URL scan service's verdict on a URL: the verdict value ("malicious", "pu", "undetected",
 * "clean"), the site's categories and trustworthiness, and whether the verdict is final.
 */
data class ScanVerdict(
    @SerializedName("url") val url: String? = null,
    @SerializedName("verdict") val verdict: String? = null,
    @SerializedName("categories") val categories: List<String> = emptyList(),
    @SerializedName("trustworthiness") val trustworthiness: Int = -1,
    @SerializedName("final") val isFinal: Boolean = false,
)
