package com.zenrivio.creditmonitoring.data.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The four counts of a bureau's account overview: hard inquiries, open accounts, late payments, collections. */
@Parcelize
data class AccountOverview(
    val hardInquiry: Int? = 0,
    val openAccount: Int? = 0,
    val latePayments: Int? = 0,
    val collections: Int? = 0
) : Parcelable
