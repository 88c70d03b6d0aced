/*
 * Maps one Gson-parsed JSON object with capitalized keys; Bureau becomes an AccountDesignator, and
 * InquiryDate and Reference both parse as InquiryDate.
 */
package com.zenrivio.creditmonitoring.data

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.oneBReport.AccountDesignator

/**
 * Unlike the sibling classes, this one is not Parcelable.
 */
data class Source(
        @SerializedName("BorrowerKey")
        var borrowerKey: String,
        @SerializedName("Bureau")
        val bureau: AccountDesignator,
        @SerializedName("InquiryDate")
        val inquiryDate: InquiryDate,
        @SerializedName("Reference")
        val reference: InquiryDate
)
