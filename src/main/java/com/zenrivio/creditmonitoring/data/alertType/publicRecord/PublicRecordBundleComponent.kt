package com.zenrivio.creditmonitoring.data.alertType.publicRecord

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

/**
 * The NewPublicRecord alert of the alert list: its success payload (null when absent) and its type.
 */
data class PublicRecordBundleComponent(
    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: PublicRecordAlertsResponseSuccess? = null,
    @SerializedName("Type")
    val type: Type
)
