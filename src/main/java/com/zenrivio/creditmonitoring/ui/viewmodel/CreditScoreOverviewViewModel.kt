/*
 * Backs the credit score overview screens. Bureau reports held by this class are kept in order and
 * turned into the lists the screen shows. Values from a financial overview are turned into chart
 * percentages, and scores are turned into ratings. Report and credit lock requests go out as
 * published events, and each call returns its own LiveData for the reply. Credit monitoring status
 * and plan metadata are read once, lazily, from JSON in AppStateManager.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel

import android.app.Application
import android.content.res.Resources
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.featuresmetadata.FeaturesPlanMetadata
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.CommonPhoneUtils
import com.google.gson.Gson
import com.zenrivio.creditmonitoring.data.CreditMonitoringStatus
import com.zenrivio.creditmonitoring.data.creditLock.CreditLockStatusRequest
import com.zenrivio.creditmonitoring.data.report.CreditBureauDetail
import com.zenrivio.creditmonitoring.data.report.CreditBureauPagerItemDetail
import com.zenrivio.creditmonitoring.data.report.CreditReportPagerType
import com.zenrivio.creditmonitoring.data.report.FinancialsOverview
import com.zenrivio.creditmonitoring.event.EventEnrollCreditLockType
import com.zenrivio.creditmonitoring.event.EventGetCreditLockStatus
import com.zenrivio.creditmonitoring.event.EventGetReport
import com.zenrivio.creditmonitoring.event.EventUpdateCreditLockStatus
import com.zenrivio.creditmonitoring.ui.R
import javax.inject.Inject
import kotlin.math.max

class CreditScoreOverviewViewModel @Inject constructor(
    application: Application,
    val featureManager: FeatureManager,
    val appStateManager: AppStateManager,
    val productSettings: ProductSettings,
    val userInfoProvider: UserInfoProvider,
    var commonPhoneUtils: CommonPhoneUtils
) : AndroidViewModel(application) {

    /**
     * Raw bureau reports in the order they were last given to setCreditBureauDetailList; onCleared
     * empties it.
     */
    private val creditBureauDetails = mutableListOf<CreditBureauDetail>()

    /**
     * Reused on every getCreditBureauDetailList call, so a list returned earlier changes when the
     * method is called again.
     */
    private val filteredCreditBureauDetails = mutableListOf<CreditBureauDetail>()

    /**
     * Parsed at most once, on first access; changes to the stored JSON after that are not seen.
     * Any parse exception yields null.
     */
    private val featuresMetadataLazy: Lazy<FeaturesPlanMetadata?> = lazy {
        try {
            Gson().fromJson(appStateManager.getFeaturesMetadata(), FeaturesPlanMetadata::class.java)
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Same one-time parse as the metadata; isCreditLockStatusOn reads it through
     * getCreditMonitoringStatus.
     */
    private val creditMonitoringStatusLazy: Lazy<CreditMonitoringStatus?> = lazy {
        try {
            Gson().fromJson(
                appStateManager.getCreditMonitoringStatus(),
                CreditMonitoringStatus::class.java
            )
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * accountDesc is a Number so it can hold either an overview count or a list size.
     */
    data class AccountOverviewITem(var accountTitle: String, var accountDesc: Number)

    /**
     * reportId takes one of the OVERVIEW_ constants from the companion object.
     */
    data class ReportOverviewITem(var reportId: Int, var reportTitle: String)

    fun getCommonPhoneUtil(): CommonPhoneUtils {
        return commonPhoneUtils
    }

    /**
     * Lets the owner run onCleared directly, which empties creditBureauDetails but not
     * filteredCreditBureauDetails.
     */
    @Suppress("VIRTUAL_MEMBER_HIDDEN") // ViewModel's own clear() is internal to the lifecycle library
    fun clear() {
        onCleared()
    }

    /**
     * Each call creates a fresh LiveData and sends it inside the event, so the caller observes
     * only the reply to this request.
     */
    fun fetchCreditBureau(): LiveData<Bundle> {
        val liveData: MutableLiveData<Bundle> = MutableLiveData()
        EventGetReport(liveData).publish()
        return liveData
    }

    fun enrollCreditLockType(): LiveData<Bundle> {
        val liveData: MutableLiveData<Bundle> = MutableLiveData()
        // Always asks to enroll with the type "lock"; the reply arrives on the returned LiveData.
        EventEnrollCreditLockType("lock", liveData).publish()
        return liveData
    }

    fun fetchCreditLockStatus(): LiveData<Bundle> {
        val liveData: MutableLiveData<Bundle> = MutableLiveData()
        EventGetCreditLockStatus(liveData).publish()
        return liveData
    }

    fun updateCreditLockStatus(creditLockStatusRequest: CreditLockStatusRequest): LiveData<Bundle> {
        val liveData: MutableLiveData<Bundle> = MutableLiveData()
        EventUpdateCreditLockStatus(
            creditLockStatusRequest,
            liveData
        ).publish()
        return liveData
    }

    /**
     * True only when the status JSON parsed and creditLockStatus is exactly true; a null field or
     * an unparsed status gives false.
     */
    fun isCreditLockStatusOn(): Boolean {
        getCreditMonitoringStatus()?.let {
            return it.creditLockStatus == true
        }
        return false
    }

    /**
     * Builds four shares of totalDebt, as percentages, in the order mortgage, revolving credit,
     * installments and others. This order matches the colors from
     * financialsOverviewForPieChartColor. Negative results are raised to 0. For example, a
     * mortgage of 50000 against a totalDebt of 200000 gives 50000*100/200000 = 25.0.
     */
    fun financialsOverviewForBarChartData(financialsOverview: FinancialsOverview?): FloatArray {
        val dataSet = FloatArray(4)

        dataSet[0] = max(
            0f,
            (((financialsOverview?.mortgage ?: .0) * 100) / (financialsOverview?.totalDebt
                ?: .0)).toFloat()
        )

        dataSet[1] = max(
            0f,
            (((financialsOverview?.revolvingCredit ?: .0) * 100) / (financialsOverview?.totalDebt
                ?: .0)).toFloat()
        )

        dataSet[2] = max(
            0f,
            (((financialsOverview?.installments ?: .0) * 100) / (financialsOverview?.totalDebt
                ?: .0)).toFloat()
        )

        dataSet[3] = max(
            0f,
            (((financialsOverview?.others ?: .0) * 100) / (financialsOverview?.totalDebt
                ?: .0)).toFloat()
        )
        return dataSet
    }

    /**
     * Keep this order in step with the indexes of financialsOverviewForBarChartData, or the slices
     * get the wrong colors.
     */
    fun financialsOverviewForPieChartColor(): ArrayList<Int> {
        val colors = ArrayList<Int>()
        colors.add(
            ContextCompat.getColor(
                getApplication(),
                R.color.mortgage_pie_chart_color
            )
        )
        colors.add(
            ContextCompat.getColor(
                getApplication(),
                R.color.revolving_credit_pie_chart_color
            )
        )
        colors.add(
            ContextCompat.getColor(
                getApplication(),
                R.color.installment_loan_pie_chart_color
            )
        )
        colors.add(
            ContextCompat.getColor(
                getApplication(),
                R.color.other_debt_pie_chart_color
            )
        )

        return colors
    }

    /**
     * Builds four label and count pairs; a missing accountOverview gives 0 for the first three.
     */
    fun getAccountOverviewItemList(creditBureauDetail: CreditBureauDetail): List<AccountOverviewITem> {
        val accountOverview = creditBureauDetail.accountOverview
        val accountOverviewItems = ArrayList<AccountOverviewITem>()
        accountOverviewItems.add(
            AccountOverviewITem(
                getString(R.string.credit_report_hard_inquiries),
                accountOverview?.hardInquiry ?: 0
            )
        )
        accountOverviewItems.add(
            AccountOverviewITem(
                getString(R.string.credit_report_open_accounts),
                accountOverview?.openAccount ?: 0
            )
        )
        accountOverviewItems.add(
            AccountOverviewITem(
                getString(R.string.credit_report_late_payments),
                accountOverview?.latePayments ?: 0
            )
        )
        // The collections row counts the entries in publicRecords rather than reading a field of
        // accountOverview.
        accountOverviewItems.add(
            AccountOverviewITem(
                getString(R.string.credit_report_collections),
                creditBureauDetail.publicRecords?.size ?: 0
            )
        )
        return accountOverviewItems
    }

    /**
     * Returns the four report sections in a fixed order, each tagged with its companion id so a
     * click can be told apart from the title text.
     */
    fun getReportOverviewItemList(creditBureauDetail: CreditBureauDetail): List<ReportOverviewITem> {
        creditBureauDetail.accountOverview
        val reportOverviewItems = ArrayList<ReportOverviewITem>()
        reportOverviewItems.add(
            ReportOverviewITem(
                OVERVIEW_ACCOUNTS,
                getString(R.string.credit_report_accounts_section_title)
            )
        )
        reportOverviewItems.add(
            ReportOverviewITem(
                OVERVIEW_INQUIRIES,
                getString(R.string.credit_report_inquiries_section_title)
            )
        )
        reportOverviewItems.add(
            ReportOverviewITem(
                OVERVIEW_PUBLIC_RECORDS,
                getString(R.string.credit_report_public_records_section_title)
            )
        )
        reportOverviewItems.add(
            ReportOverviewITem(
                OVERVIEW_PERSONAL_INFO,
                getString(R.string.credit_report_personal_info_section_title)
            )
        )
        return reportOverviewItems
    }

    /**
     * Every pager page wraps the same bureau detail; only the page type differs, in the order
     * score, account summary, financials, revolving credit.
     */
    fun getCreditBureauPagerDetailsList(creditBureauDetail: CreditBureauDetail): List<CreditBureauPagerItemDetail> {
        val creditBureauPagerDetails = ArrayList<CreditBureauPagerItemDetail>()
        creditBureauPagerDetails.add(
            CreditBureauPagerItemDetail(
                CreditReportPagerType.CREDIT_REPORT_SCORE,
                creditBureauDetail
            )
        )
        creditBureauPagerDetails.add(
            CreditBureauPagerItemDetail(
                CreditReportPagerType.CREDIT_REPORT_ACCOUNT_SUMMARY,
                creditBureauDetail
            )
        )
        creditBureauPagerDetails.add(
            CreditBureauPagerItemDetail(
                CreditReportPagerType.CREDIT_REPORT_FINANCIALS,
                creditBureauDetail
            )
        )
        creditBureauPagerDetails.add(
            CreditBureauPagerItemDetail(
                CreditReportPagerType.CREDIT_REPORT_RESOLVING_CREDIT,
                creditBureauDetail
            )
        )
        return creditBureauPagerDetails
    }

    /**
     * Credit used as a whole-number percentage of available credit, truncated toward zero and
     * raised to 0 if negative. For example, 300 used of 1000 gives 30, and 333 of 1000 gives 33.
     */
    fun getProgressText(financialsOverview: FinancialsOverview?):Int {
        return max(
            0, (((financialsOverview?.creditUsed
                ?: .0) * 100) / (financialsOverview?.availableCredit ?: .0)).toInt()
        )
    }

    /**
     * Position of the score between the bounds, in integer math. For example, a score of 700 with
     * bounds 300 and 850 gives (400*100)/550 = 72.
     */
    fun getCreditScorePercentage(
        creditScore: Int,
        minValue: Int,
        maxvalue: Int
    ): Int {
        return ((creditScore - minValue) * 100) / (maxvalue - minValue)
    }

    fun getSupportURL(): String {
        return userInfoProvider.getMcafeeSupportURL()
    }

    fun isSecurityFreezeEnabled(): Boolean {
        // Exact, case-sensitive match against the product setting string.
        return productSettings.getStringProductSetting(ProductConfig.ACCOUNT_FREEZE) == "enabled"
    }
    /**
     * Always returns false, whatever the state of the account.
     */
    fun isCreditFreezeActive(): Boolean {
        return false
    }

    fun isLockEnabled(): Boolean {
        return featureManager.isFeaturesVisible(listOf(Feature.ONE_B_LOCK))
    }

    /**
     * Passes all three protection features to the feature manager in one visibility check.
     */
    fun isIDPSPlusEnable(): Boolean {
        return featureManager.isFeaturesVisible(
            listOf(
                Feature.IDENTITY_THEFT_INSURANCE,
                Feature.LOST_WALLET_PROTECTION,
                Feature.IDENTITY_RESTORATION
            )
        )
    }

    fun isThreeBEnabled(): Boolean {
        return featureManager.isFeaturesVisible(
            listOf(
                Feature.THREE_B_REPORT,
                Feature.THREE_B_SCORE,
                Feature.THREE_B_MONITORING
            )
        )
    }

    /**
     * Each range is checked in turn and a match replaces the unknown label. The ranges do not
     * overlap, so at most one applies. For example, 700 falls only in 658..719 and gives the good
     * label. Anything outside 300..850 keeps the unknown text.
     */
    fun getCreditScoreRating(creditScore: Number): String {
        var range = getString(R.string.credit_score_unknown)
        if (creditScore in 300..600) {
            range = getString(R.string.credit_monitoring_credit_range_very_poor)
        }
        if (creditScore in 601..657) {
            range = getString(R.string.credit_monitoring_credit_range_poor)
        }
        if (creditScore in 658..719) {
            range = getString(R.string.credit_monitoring_credit_range_good)
        }
        if (creditScore in 720..780) {
            range = getString(R.string.credit_monitoring_credit_range_very_good)
        }
        if (creditScore in 781..850) {
            range = getString(R.string.credit_monitoring_credit_range_excellent)
        }
        return range
    }


    fun getResources(): Resources {
        return getApplication<Application>().resources
    }


    /**
     * A null argument keeps the previous reports. The returned value is the internal list itself,
     * not a copy.
     */
    fun setCreditBureauDetailList(creditBureauDetailList: ArrayList<CreditBureauDetail>?): List<CreditBureauDetail> {

        creditBureauDetailList?.let {
            creditBureauDetails.clear()
            creditBureauDetails.addAll(it)
        }

        return creditBureauDetails;
    }

    /**
     * Orders reports by bureau symbol, first TUC, then EXP, then EQF. Reports with any other
     * symbol are dropped, and duplicates of one symbol keep their relative order.
     */
    fun getCreditBureauDetailList(): List<CreditBureauDetail> {
        filteredCreditBureauDetails.clear()
        filteredCreditBureauDetails.addAll(creditBureauDetails.filter { it.bureauSymbol == "TUC" })
        filteredCreditBureauDetails.addAll(creditBureauDetails.filter { it.bureauSymbol == "EXP" })
        filteredCreditBureauDetails.addAll(creditBureauDetails.filter { it.bureauSymbol == "EQF" })
        return filteredCreditBureauDetails;
    }

    fun isNetworkConnected(): Boolean {
        return getCommonPhoneUtil().isConnectedToInternet(getApplication<Application>())
    }

    fun getString(resId: Int): String {
        return getApplication<Application>().getString(resId)
    }

    /**
     * The first call triggers the lazy JSON parse; later calls return the same cached object or
     * null.
     */
    private fun getCreditMonitoringStatus(): CreditMonitoringStatus? {
        return creditMonitoringStatusLazy.value;
    }

    fun getFeaturesMetadata(): FeaturesPlanMetadata? {
        return featuresMetadataLazy.value

    }

    /**
     * Drops the held reports when the ViewModel is cleared, whether by its lifecycle or through
     * clear().
     */
    override fun onCleared() {
        super.onCleared()
        creditBureauDetails.clear()
    }

    /**
     * Ids for the report sections built by getReportOverviewItemList.
     */
    companion object {
        const val OVERVIEW_ACCOUNTS = 1
        const val OVERVIEW_INQUIRIES = 2
        const val OVERVIEW_PUBLIC_RECORDS = 3
        const val OVERVIEW_PERSONAL_INFO = 4
    }

}
