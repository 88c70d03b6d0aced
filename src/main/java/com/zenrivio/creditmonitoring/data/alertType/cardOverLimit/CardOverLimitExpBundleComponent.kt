package com.zenrivio.creditmonitoring.data.alertType.cardOverLimit

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type
import com.zenrivio.creditmonitoring.data.alertType.majorDerogatoryType.MajorDerogatoryAlertsResponseSuccess

/**
 * The Experian card over limit alert; its payload has the shape of the Experian derogatory alerts.
 */
data class CardOverLimitExpBundleComponent(
    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: MajorDerogatoryAlertsResponseSuccess? = null,
    @SerializedName("Type")
    val type: Type
)
