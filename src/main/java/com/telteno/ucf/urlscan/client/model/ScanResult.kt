/*
 * Gson model of one URL scan result with every field nullable. mapScanResult turns it into a
 * UrlScanResult and fills defaults for missing values.
 */
package com.telteno.ucf.urlscan.client.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can use. An
 * explicit JSON null still overrides the empty-list default of categories.
 */
internal data class ScanResult(@SerializedName("url") val url: String? = null,
                               @SerializedName("verdict") val verdict: Verdict? = null,
                               @SerializedName("categories") val categories: List<String>? = emptyList(),
                               @SerializedName("trustworthiness") val trustworthiness: Int? = null,
                               @SerializedName("final") val final: Boolean? = null,
                               @SerializedName("detail") val detail: String? = null)
{
    override fun toString(): String
    {
        return "onCreate(url=$url, verdict=$verdict, categories=$categories, trustworthiness=$trustworthiness, final=${final}, detail=$detail)"
    }
}
