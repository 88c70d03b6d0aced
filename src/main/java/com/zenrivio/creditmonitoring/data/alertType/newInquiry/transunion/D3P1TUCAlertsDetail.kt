/*
 * Links the alert to its new-inquiry details through the exact "d3p1:NewInquiry" key.
 */
package com.zenrivio.creditmonitoring.data.alertType.newInquiry.transunion

import com.google.gson.annotations.SerializedName

data class D3P1TUCAlertsDetail(
    @SerializedName("d3p1:NewInquiry")
    val d3P1NewInquiry: D3P1NewInquiry
)
