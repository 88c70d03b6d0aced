/*
 * Describes one part of a bundle: its Type plus an optional credit score part or TrueLink credit
 * report part.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

/**
 * Both report parts default to null.
 */
data class BundleComponent(
    @SerializedName("Type")
    var Type: Type? = Type(),
    @SerializedName("CreditScoreType")
    var creditScoreType: CreditScoreType? = null,
    @SerializedName("TrueLinkCreditReportType")
    var trueLinkCreditReportType: TrueLinkCreditReportType? = null
)
