package com.zenrivio.creditmonitoring.data.report

import android.os.Parcelable
import com.zenrivio.creditmonitoring.data.AccountSummary
import kotlinx.parcelize.Parcelize

/**
 * The credit report of one bureau as the report screens show it: the score, the bureau's name and
 * symbol (TUC, EXP or EQF), the date of the last update and what the report holds. The list of
 * these is what the all-bureau report call hands to the screens in a bundle, so it is parcelable.
 */
@Parcelize
data class CreditBureauDetail(
    var score: String = "",
    val updateFrequency: Int = 0,
    val lastUpdated: String? = null,
    val bureauName: String = "",
    val bureauSymbol: String? = null,
    val factors: List<CreditScoreFactor> = emptyList(),
    val accountOverview: AccountOverview? = null,
    val financialsOverview: FinancialsOverview? = null,
    val personalInfo: List<PersonalInfo> = emptyList(),
    val inquiryPartitionInfo: List<InquiryPartition>? = null,
    val publicRecords: List<PublicRecords>? = null,
    val accountSummary: AccountSummary = AccountSummary()
) : Parcelable
