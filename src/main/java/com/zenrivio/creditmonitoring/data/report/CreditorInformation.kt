/*
 * Parcelable creditor address and phone of an account, empty by default.
 */
package com.zenrivio.creditmonitoring.data.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreditorInformation(
    val address: String = "",
    val phone: String = ""
) : Parcelable
