package com.zenrivio.creditmonitoring.data.alertType.newInquiry.experian

import com.google.gson.annotations.SerializedName

/**
 * Only nesting level between AlertType and the detail, mirroring the payload's shape.
 */
data class D3P1EXPAlert(
    @SerializedName("d3p1:EXPAlertDetail")
    val d3P1EXPAlertDetail: D3P1EXPAlertDetail
)
