package com.zenrivio.creditmonitoring.data.alertType.newInquiry.equifax

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

/**
 * The Inquiry alert of the alert list: its success payload (null when absent) and its type.
 */
data class NewInquiryEQFBundleComponent(
    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: NewInquiryEQFAlertsResponseSuccess? = null,
    @SerializedName("Type")
    val type: Type
)
