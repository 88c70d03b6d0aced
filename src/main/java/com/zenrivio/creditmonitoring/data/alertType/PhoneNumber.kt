/*
 * Gson model of a phone number, with area code and number each wrapped in Type.
 */
package com.zenrivio.creditmonitoring.data.alertType

import com.google.gson.annotations.SerializedName

data class PhoneNumber(
    @SerializedName("d3p1:AreaCode")
    val d3P1AreaCode: Type,
    @SerializedName("d3p1:Number")
    val d3P1Number: Type
)
