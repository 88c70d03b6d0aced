/*
 * Gson model for where a record came from: a borrower key plus bureau, inquiry date and reference
 * objects.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

/**
 * Bureau, InquiryDate and Reference default to new empty instances, while borrowerKey defaults to
 * null.
 */
data class Source(
    @SerializedName("BorrowerKey") var borrowerKey: String?=null,
    @SerializedName("Bureau") var bureau: Bureau = Bureau(),
    @SerializedName("InquiryDate") var inquiryDate: InquiryDate = InquiryDate(),
    @SerializedName("Reference") var reference: Reference = Reference()
)
