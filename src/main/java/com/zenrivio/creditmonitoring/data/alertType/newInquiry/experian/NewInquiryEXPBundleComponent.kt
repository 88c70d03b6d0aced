package com.zenrivio.creditmonitoring.data.alertType.newInquiry.experian

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

/**
 * The NewInquiry alert of the alert list: its success payload (null when absent) and its type.
 */
data class NewInquiryEXPBundleComponent(
    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: NewInquiryEXPAlertsResponseSuccess? = null,
    @SerializedName("Type")
    val type: Type
)
