package com.zenrivio.creditmonitoring.data.alertType.nameChange

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.D3P1
import com.zenrivio.creditmonitoring.data.alertType.Type

/**
 * The fields of the NameChange alert as the alert detail screen lists them.
 */
data class D3P1NameChange(
    @SerializedName("d3p1:FirstName")
    val d3P1FirstName: Type,
    @SerializedName("d3p1:MiddleName")
    val d3P1MiddleName: D3P1,
    @SerializedName("d3p1:LastName")
    val d3P1LastName: Type
)
