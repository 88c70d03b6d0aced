/*
 * One public record: its bankruptcy and court case details and the nullable bureau.
 */
package com.zenrivio.creditmonitoring.data.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PublicRecords(
    val bankruptcyInfo: BankruptcyInfo,
    val caseInfo: CaseInfo,
    val bureau: String? = null
) : Parcelable
