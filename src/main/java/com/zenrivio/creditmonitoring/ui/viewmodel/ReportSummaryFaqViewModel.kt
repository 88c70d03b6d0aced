/*
 * Builds the FAQ item lists of the report summary screens from paired string-array resources. Each
 * of the four properties calls faqList with its section's title and description arrays. The arrays
 * are read from the application's resources again on every access, and no list is cached.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel

import android.app.Application
import android.content.res.Resources
import androidx.annotation.ArrayRes
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.CommonPhoneUtils
import com.zenrivio.creditmonitoring.ui.R
import javax.inject.Inject

/**
 * The FAQ lists of the credit report summary sections (accounts, inquiries, public records and
 * personal information). Each list pairs the section's title array with its description array.
 */
class ReportSummaryFaqViewModel @Inject constructor(
    application: Application,
    val productSettings: ProductSettings,
    val appStateManager: AppStateManager,
    var commonPhoneUtils: CommonPhoneUtils,
    val userInfoProvider: UserInfoProvider
) : AndroidViewModel(application) {

    /**
     * Application resources rather than an Activity's, used to read both arrays in faqList.
     */
    fun getResources(): Resources {
        return getApplication<Application>().resources
    }

    val accountsFaqList: List<ReportSummaryFAQITem>
        get() = faqList(R.array.report_summary_faq_accounts_titles, R.array.report_summary_faq_accounts_descs)

    val inquiriesFaqList: List<ReportSummaryFAQITem>
        get() = faqList(R.array.report_summary_faq_inquiries_titles, R.array.report_summary_faq_inquiries_descs)

    val publicRecordsFaqList: List<ReportSummaryFAQITem>
        get() = faqList(R.array.report_summary_faq_public_records_titles, R.array.report_summary_faq_public_records_descs)

    val personalInfoFaqList: List<ReportSummaryFAQITem>
        get() = faqList(R.array.report_summary_faq_personal_info_titles, R.array.report_summary_faq_personal_info_descs)

    /**
     * The title array sets the length, and index i pairs titles[i] with descs[i]. For example, 3
     * titles and 2 descriptions give 3 items, the last with an empty description; surplus
     * descriptions are dropped.
     */
    private fun faqList(@ArrayRes titles: Int, @ArrayRes descs: Int): List<ReportSummaryFAQITem> {
        val titleArray = getResources().getStringArray(titles)
        val descArray = getResources().getStringArray(descs)
        return titleArray.mapIndexed { i, title -> ReportSummaryFAQITem(title, descArray.getOrElse(i) { "" }) }
    }

    /**
     * Mutable pair of one question and its answer text.
     */
    data class ReportSummaryFAQITem(
        var FaqTitle: String,
        var FaqDesc: String
    )
}
