package com.zenrivio.creditmonitoring.data.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The balances of a bureau's open accounts by kind, with the revolving credit available and used. */
@Parcelize
data class FinancialsOverview(
    val totalDebt: Double = 0.0,
    val mortgage: Double = 0.0,
    val revolvingCredit: Double = 0.0,
    val installments: Double = 0.0,
    val others: Double = 0.0,
    val availableCredit: Double = 0.0,
    val creditUsed: Double = 0.0
) : Parcelable
