package com.zenrivio.creditmonitoring.data.alertType.collectionChange

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Address
import com.zenrivio.creditmonitoring.data.alertType.PhoneNumber
import com.zenrivio.creditmonitoring.data.alertType.Type

/**
 * The fields of the CollectionChange alert as the alert detail screen lists them.
 */
data class D3P1CollectionChange(
    @SerializedName("d3p1:AccountNumber")
    val d3P1AccountNumber: Type,
    @SerializedName("d3p1:DateOfLastPayment")
    val d3P1DateOfLastPayment: Type,
    @SerializedName("d3p1:CreditorName")
    val d3P1CreditorName: Type,
    @SerializedName("d3p1:IndustryType")
    val d3P1IndustryType: Type,
    @SerializedName("d3p1:Address")
    val d3P1Address: Address,
    @SerializedName("d3p1:Phone")
    val d3P1Phone: PhoneNumber,
    @SerializedName("d3p1:DateReported")
    val d3P1DateReported: Type,
    @SerializedName("d3p1:Comments")
    val d3P1Comments: Type
)
