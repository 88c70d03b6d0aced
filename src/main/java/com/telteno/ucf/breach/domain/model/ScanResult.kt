package com.telteno.ucf.breach.domain.model

import com.google.gson.annotations.SerializedName

/** Result of scanning one monitored item for breaches. */
data class ScanResult(
    @SerializedName("item_type") val itemType: ItemType,
    @SerializedName("ref") val ref: String,
    @SerializedName("breaches") val breaches: Int,
    @SerializedName("new_breaches") val newBreaches: Int
)
