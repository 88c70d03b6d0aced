/*
 * Describes one public record entry: court, filing date, reference number, subscriber code and
 * bureau come from JSON attributes prefixed with @.
 */
package com.zenrivio.creditmonitoring.data

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.oneBReport.AccountDesignator

/**
 * Nested objects supply the account designator, bankruptcy and source. Classification, industry
 * code, status and type all reuse the AccountDesignator shape rather than a type of their own.
 */
data class PublicRecord(
@SerializedName("@courtName")
val courtName: String,
@SerializedName("@dateFiled")
val dateFiled: String,
@SerializedName("@referenceNumber")
val referenceNumber: String,
@SerializedName("@subscriberCode")
val subscriberCode: String,
@SerializedName("@bureau")
val bureau: String,
@SerializedName("AccountDesignator")
val accountDesignator: AccountDesignator,
@SerializedName("Bankruptcy")
val bankruptcy: Bankruptcy,
@SerializedName("Classification")
val classification: AccountDesignator,
@SerializedName("IndustryCode")
val industryCode: AccountDesignator,
@SerializedName("Source")
val source: Source,
@SerializedName("Status")
val status: AccountDesignator,
@SerializedName("Type")
val type: AccountDesignator)
