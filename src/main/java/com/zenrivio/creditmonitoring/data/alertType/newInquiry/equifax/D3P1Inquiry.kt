package com.zenrivio.creditmonitoring.data.alertType.newInquiry.equifax

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Address
import com.zenrivio.creditmonitoring.data.alertType.D3P1
import com.zenrivio.creditmonitoring.data.alertType.PhoneNumber
import com.zenrivio.creditmonitoring.data.alertType.Type

/**
 * The fields of the Inquiry alert as the alert detail screen lists them.
 */
data class D3P1Inquiry(
    @SerializedName("d3p1:InquiryDate")
    val d3P1InquiryDate: Type,
    @SerializedName("d3p1:InquirerName")
    val d3P1InquirerName: Type,
    @SerializedName("d3p1:IndustryType")
    val d3P1IndustryType: D3P1,
    @SerializedName("d3p1:InquirerPhone")
    val d3P1InquirerPhone: PhoneNumber,
    @SerializedName("d3p1:InquirerAddress")
    val d3P1InquirerAddress: Address
)
