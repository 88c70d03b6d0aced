package com.zenrivio.creditmonitoring.data.alertType.publicRecord

import com.google.gson.annotations.SerializedName

/**
 * Only nesting level between AlertType and the detail, mirroring the payload's shape.
 */
data class D3P1TUCAlert(
    @SerializedName("d3p1:TUCAlertsDetail")
    val d3P1TUCAlertsDetail: D3P1TUCAlertsDetail
)
