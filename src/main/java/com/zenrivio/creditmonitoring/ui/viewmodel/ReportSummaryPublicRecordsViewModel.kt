/*
 * Splits one credit bureau's public records into bankruptcy rows and judgment rows for display.
 * getPublicRecordsItemList keeps the records for the selected bureau and pairs each record's
 * bankruptcy info with its case info. It then sorts each pair by description into one of two lists
 * and wraps both in PublicRecordInfo. The row type is Parcelable, so rows can be written to a
 * Parcel.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel

import android.app.Application
import android.os.Parcelable

import androidx.lifecycle.AndroidViewModel

import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.creditmonitoring.data.report.BankruptcyInfo
import com.zenrivio.creditmonitoring.data.report.CaseInfo
import com.zenrivio.creditmonitoring.data.report.CreditBureauDetail

import javax.inject.Inject

import kotlinx.android.parcel.Parcelize

class ReportSummaryPublicRecordsViewModel @Inject constructor(
    application: Application,
    val featureManager: FeatureManager,
    val appStateManager: AppStateManager) : AndroidViewModel(application) {

    fun getPublicRecordsItemList(creditBureauDetail: CreditBureauDetail): PublicRecordInfo {
        val listItemBankruptcies: ArrayList<PublicRecordsListItem> = arrayListOf()
        val listItemJudgments: ArrayList<PublicRecordsListItem> = arrayListOf()
        val bankruptcyInfos = arrayListOf<BankruptcyInfo>()
        val caseInfos = arrayListOf<CaseInfo>()
        // Keeps only records whose bureau equals the detail's bureauSymbol, and publicRecords must
        // be non-null or the !! throws. For example, three records where one matches the bureau
        // give a one-element list.
        val bureauRecords = creditBureauDetail.publicRecords!!.filter { publicRecords ->

            publicRecords.bureau == creditBureauDetail.bureauSymbol
        }
        // Fills two parallel lists in record order, so the bankruptcy info and case info at the
        // same index come from the same record.
        for(publicRecords in bureauRecords) {
            bankruptcyInfos.add(publicRecords.bankruptcyInfo)
            caseInfos.add(publicRecords.caseInfo)
        }
        for (index in bankruptcyInfos.indices){
            val bankruptcyInfo = bankruptcyInfos.get(index)
            val caseInfo = caseInfos.get(index)
            // The match ignores case, so a desc of "Chapter 7 Bankruptcy" goes to bankruptcies
            // while "Civil Judgment" or any other text goes to judgments. In both branches the
            // title and date come from the bankruptcy info, and the court, case number, status and
            // remarks come from the case info.
            if (bankruptcyInfo.desc.contains("bankruptcy",true)) {
                listItemBankruptcies.add(
                    PublicRecordsListItem(
                        bankruptcyInfo.desc,
                        bankruptcyInfo.date,
                        caseInfo.courtName,
                        caseInfo.caseNumber,
                        caseInfo.desc,
                        caseInfo.remarks
                    )
                )
            } else {
                listItemJudgments.add(
                    PublicRecordsListItem(
                        bankruptcyInfo.desc,
                        bankruptcyInfo.date,
                        caseInfo.courtName,
                        caseInfo.caseNumber,
                        caseInfo.desc,
                        caseInfo.remarks
                    )
                )
            }
        }

        return PublicRecordInfo(listItemBankruptcies, listItemJudgments)
    }

        /**
         * One display row, where status is filled from the case info's desc.
         */
        @Parcelize
        data class PublicRecordsListItem(
            var title: String,
            var dateFiled: String,
            var courtName: String,
            var caseNumber: String,
            var status: String,
            var remarks: String
        ) : Parcelable

        /**
         * bankruptciesInfo holds the rows whose description mentions bankruptcy, and caseInfo
         * holds every other row, both in filtered record order.
         */
        data class PublicRecordInfo(
            var bankruptciesInfo: List<PublicRecordsListItem>,
            var caseInfo: List<PublicRecordsListItem>
        )
}
