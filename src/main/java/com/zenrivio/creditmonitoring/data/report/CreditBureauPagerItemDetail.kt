package com.zenrivio.creditmonitoring.data.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One page of a bureau's report pager: which page it is and the bureau detail it shows. */
@Parcelize
data class CreditBureauPagerItemDetail(
    val creditReportPagerType: CreditReportPagerType,
    val creditBureauDetail: CreditBureauDetail
) : Parcelable
