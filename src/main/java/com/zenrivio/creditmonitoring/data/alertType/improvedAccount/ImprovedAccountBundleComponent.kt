/*
 * Gson model that pairs an improved-account alerts payload, which may be null, with a required
 * Type value.
 */
package com.zenrivio.creditmonitoring.data.alertType.improvedAccount

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

data class ImprovedAccountBundleComponent(
    @SerializedName("GetAlertsResponseSuccess") val getAlertsResponseSuccess: ImprovedAccountAlertsResponseSuccess? = null,
    @SerializedName("Type") val type: Type
)
