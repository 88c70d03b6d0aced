package com.zenrivio.creditmonitoring.data.alertType.cannotLocate

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type
import com.zenrivio.creditmonitoring.data.alertType.majorDerogatoryType.MajorDerogatoryAlertsResponseSuccess

/**
 * The Experian skip (cannot locate) alert; its payload has the shape of the Experian derogatory alerts.
 */
data class CannotLocateExpBundleComponent(
    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: MajorDerogatoryAlertsResponseSuccess? = null,
    @SerializedName("Type")
    val type: Type
)
