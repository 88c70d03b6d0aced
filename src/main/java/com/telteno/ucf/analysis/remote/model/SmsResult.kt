package com.telteno.ucf.analysis.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The verdict that the analysis service gives for one SMS, with the id to send feedback under.
 */
data class SmsResult(
    @SerializedName("verdict")
    val verdict: String,
    @SerializedName("inspection_id")
    val inspectionId: String,
    @SerializedName("category")
    val category: String? = null,
)
