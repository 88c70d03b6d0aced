/*
 * Top of the new-employment Gson tree: a "Type" value plus an optional success payload, which is
 * null when that key is absent.
 */
package com.zenrivio.creditmonitoring.data.alertType.newEmployment

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

data class NewEmploymentBundleComponent(
    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: NewEmploymentAlertsResponseSuccess? = null,
    @SerializedName("Type")
    val type: Type
)
