package com.zenrivio.creditmonitoring.data.alertType.collectionChange

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

/**
 * The CollectionChange alert of the alert list: its success payload (null when absent) and its type.
 */
data class CollectionChange(
    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: CollectionChangeGetAlertsResponseSuccess? = null,
    @SerializedName("Type")
    val type: Type
)
