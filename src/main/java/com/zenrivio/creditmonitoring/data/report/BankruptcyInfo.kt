/*
 * Parcelable bankruptcy part of a public record: chapter, description and date, empty by default.
 */
package com.zenrivio.creditmonitoring.data.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BankruptcyInfo(
    val chapter: String = "",
    val desc: String = "",
    val date: String = ""
) : Parcelable
