/*
 * Outermost object for this alert kind, pairing the success payload with a shared Type; the
 * inquiry is reached through six nested property hops.
 */
package com.zenrivio.creditmonitoring.data.alertType.newInquiry.transunion

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

data class NewInquiryTUCBundleComponent(
    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: NewInquiryTUCAlertsResponseSuccess,
    @SerializedName("Type")
    val type: Type
)
