package com.zenrivio.creditmonitoring.data.alertType.nameChange

import com.google.gson.annotations.SerializedName

/**
 * Only nesting level between AlertType and the detail, mirroring the payload's shape.
 */
data class D3P1EQFAlert(
    @SerializedName("d3p1:EQFAlertDetail")
    val d3P1EQFAlertDetail: D3P1EQFAlertDetail
)
