package com.telteno.ucf.urlscan.client.api

import com.google.gson.annotations.SerializedName

/** A URL pattern that is not sent for scanning. */
data class OmitRule(
    @SerializedName("pattern") val pattern: String = "",
)
