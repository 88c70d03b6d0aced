package com.zenrivio.creditmonitoring.data.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The credit report of one bureau as the report screens show it: the score, the bureau's name and
 * symbol (TUC, EXP or EQF) and the date of the last update. The list of these is what the
 * all-bureau report call hands to the screens in a bundle, so it is parcelable.
 */
@Parcelize
data class CreditBureauDetail(
    var score: String = "",
    val updateFrequency: Int = 0,
    val lastUpdated: String? = null,
    val bureauName: String = "",
    val bureauSymbol: String? = null
) : Parcelable
