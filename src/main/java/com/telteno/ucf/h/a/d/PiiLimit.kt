package com.telteno.ucf.h.a.d

import com.google.gson.annotations.SerializedName

/** The monitoring limit of one PII type, and how much of it is used, as the service sends them. */
data class PiiLimit(
    @SerializedName("limit")
    val limit: Int = 0,

    @SerializedName("used")
    val used: Int = 0
)
