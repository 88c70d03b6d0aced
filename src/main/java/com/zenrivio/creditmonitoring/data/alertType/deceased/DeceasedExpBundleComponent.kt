/*
 * Pairs a Type with a success payload that is nullable and defaults to null, so readers must
 * handle its absence.
 */
package com.zenrivio.creditmonitoring.data.alertType.deceased

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

data class DeceasedExpBundleComponent(
    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: DeceasedExpAlertsResponseSuccess? = null,
    @SerializedName("Type")
    val type: Type
)
