/*
 * Parcelable account details of one tradeline: limit, type, ownership and opening date, all
 * nullable strings.
 */
package com.zenrivio.creditmonitoring.data.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountInformation(
    val creditLimit: String? = null,
    val accountType: String? = null,
    val ownership: String? = null,
    val dateOpened: String? = null
) : Parcelable
