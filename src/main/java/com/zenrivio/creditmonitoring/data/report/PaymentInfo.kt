package com.zenrivio.creditmonitoring.data.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Payments of an account; paymentStatus maps each year to its months' statuses (C, X or U). */
@Parcelize
data class PaymentInfo(
    val monthlyPayment: String = "",
    val balance: String = "",
    val lastPaymentDate: String = "",
    val paymentStatus: LinkedHashMap<String, Map<String, String>> = linkedMapOf(),
    val dateReported: String = ""
) : Parcelable
