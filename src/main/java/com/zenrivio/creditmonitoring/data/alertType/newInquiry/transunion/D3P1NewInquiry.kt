/*
 * Holds the new-inquiry details at the innermost level of the alert: industry type, inquirer name,
 * phone number and subscriber address.
 */
package com.zenrivio.creditmonitoring.data.alertType.newInquiry.transunion

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Address
import com.zenrivio.creditmonitoring.data.alertType.PhoneNumber
import com.zenrivio.creditmonitoring.data.alertType.Type

/**
 * Gson matches each SerializedName string exactly, so a missing or differently spelled key leaves
 * that property null despite its non-null Kotlin type.
 */
data class D3P1NewInquiry(
    @SerializedName("d3p1:IndustryType")
    val d3P1IndustryType: Type,
    @SerializedName("d3p1:InquirerName")
    val d3P1InquirerName: Type,
    @SerializedName("d3p1:PhoneNumber")
    val d3P1PhoneNumber: PhoneNumber,
    @SerializedName("d3p1:SubscriberAddres")
    val d3P1SubscriberAddres: Address
)
