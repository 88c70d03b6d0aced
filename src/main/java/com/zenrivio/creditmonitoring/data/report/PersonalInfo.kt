/*
 * Parcelable personal details one bureau reports, such as names, address and statement; each
 * string defaults to empty.
 */
package com.zenrivio.creditmonitoring.data.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PersonalInfo(
    val bureau: String = "",
    val name1: String = "",
    val name2: String = "",
    val dob: String = "",
    val address: String = "",
    val inquiryDate: String = "",
    val statement: String = ""
) : Parcelable
