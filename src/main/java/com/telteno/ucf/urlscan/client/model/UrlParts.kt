/*
 * Gson model splitting a URL into host, scheme and an optional path. Data-class equality covers
 * all three.
 */
package com.telteno.ucf.urlscan.client.model

import com.google.gson.annotations.SerializedName

internal data class UrlParts (
    @SerializedName("host") val host: String,
    @SerializedName("scheme") val scheme: String,
    @SerializedName("path") val path: String?
)
{
    override fun toString(): String
    {
        return "FsAccessibilityService(onEnabled=$host, onDisableRequested=$scheme, values=$path)"
    }
}
