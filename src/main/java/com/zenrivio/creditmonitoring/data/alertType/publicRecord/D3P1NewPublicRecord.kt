package com.zenrivio.creditmonitoring.data.alertType.publicRecord

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

/**
 * The fields of the NewPublicRecord alert as the alert detail screen lists them.
 */
data class D3P1NewPublicRecord(
    @SerializedName("d3p1:DateReported")
    val d3P1DateReported: Type,
    @SerializedName("d3p1:PublicRecordType")
    val d3P1PublicRecordType: Type,
    @SerializedName("d3p1:ReferenceNumber")
    val d3P1ReferenceNumber: Type,
    @SerializedName("d3p1:Status")
    val d3P1Status: Type
)
