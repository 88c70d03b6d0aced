package com.zenrivio.creditmonitoring.data.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A factor of the credit score: its title, description and advice; isPositive when it helps the score. */
@Parcelize
data class CreditScoreFactor(
    val title: String = "",
    val desc: String = "",
    val whatCanIDo: String = "",
    val isPositive: Boolean = false
) : Parcelable
