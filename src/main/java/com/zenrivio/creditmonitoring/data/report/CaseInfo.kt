/*
 * Parcelable court case of a public record; each field is a string defaulting to empty rather than
 * null.
 */
package com.zenrivio.creditmonitoring.data.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CaseInfo(
    val courtName: String = "",
    val caseNumber: String = "",
    val dateFiled: String = "",
    val statusCode: String = "",
    val desc: String = "",
    val remarks: String = "",
    val dispCode: String = ""
) : Parcelable
