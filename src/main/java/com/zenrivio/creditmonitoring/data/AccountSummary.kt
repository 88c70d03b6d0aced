package com.zenrivio.creditmonitoring.data

import android.os.Parcelable
import com.zenrivio.creditmonitoring.data.report.Accounts
import kotlinx.parcelize.Parcelize

/** A bureau's accounts by kind. */
@Parcelize
data class AccountSummary(
    val revolvingCredits: List<Accounts> = emptyList(),
    val mortages: List<Accounts> = emptyList(),
    val installmentLoans: List<Accounts> = emptyList(),
    val lineOfCreditS: List<Accounts> = emptyList(),
    val collections: List<Accounts> = emptyList()
) : Parcelable
