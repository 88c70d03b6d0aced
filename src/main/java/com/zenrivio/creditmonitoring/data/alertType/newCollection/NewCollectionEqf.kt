package com.zenrivio.creditmonitoring.data.alertType.newCollection

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

/**
 * The NewCollection alert of the alert list: its success payload (null when absent) and its type.
 */
data class NewCollectionEqf(
    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: NewCollectionGetAlertsResponseSuccess? = null,
    @SerializedName("Type")
    val type: Type
)
