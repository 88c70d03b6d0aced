/*
 * Backs a credit freeze and credit lock screen with data for the UI. It checks whether the lock
 * feature is visible and builds FAQ rows from string resources. It also reads the stored credit
 * monitoring status once to decide whether onboarding is done, and groups credit providers into
 * header-keyed category lists. Network work is never done here directly: each fetch or update
 * publishes an event carrying a new LiveData, and returns that LiveData for the caller to observe.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel

import android.app.Application
import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.CommonPhoneUtils
import com.google.gson.Gson
import com.zenrivio.creditmonitoring.data.CreditMonitoringStatus
import com.zenrivio.creditmonitoring.data.CreditProvider
import com.zenrivio.creditmonitoring.data.creditLock.CreditLockStatusRequest
import com.zenrivio.creditmonitoring.event.EventGetCreditBureaus
import com.zenrivio.creditmonitoring.event.EventGetCreditLockStatus
import com.zenrivio.creditmonitoring.event.EventUpdateCreditLockStatus
import com.zenrivio.creditmonitoring.provider.ConfigProviderImpl
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory
import javax.inject.Inject

/**
 * The collaborators come through constructor injection, while configProvider is filled in by field
 * injection after construction.
 */
class AccountFreezeViewModel @Inject constructor(
    application: Application, val featureManager: FeatureManager,
    val productSettings: ProductSettings,
    var accessTokenProvider: AccessTokenFactory,
    var commonPhoneUtils: CommonPhoneUtils,
    val appStateManager: AppStateManager
) : AndroidViewModel(application) {

    /**
     * Field-injected after the constructor runs, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var configProvider: ConfigProviderImpl

    /**
     * Fetched from the application on every access rather than cached, so strings resolve against
     * the application's current resources.
     */
    val resources: Resources
        get() = getApplication<Application>().resources

    /**
     * True only when the feature manager reports ONE_B_LOCK as visible.
     */
    fun getCreditLockActive(): Boolean {
        return featureManager.isFeaturesVisible(
            listOf(
                Feature.ONE_B_LOCK
            )
        )
    }

    /**
     * Builds a new list of four rows on each call. The first two use lock-specific strings, and
     * the last two reuse the same freeze strings as getCreditFreezesFaqList. No row shows bullet
     * points.
     */
    fun getCreditLockFreezesFaqList(): MutableList<IdentityCreditFreezeFAQITem> {
        var freezeFaqList: MutableList<IdentityCreditFreezeFAQITem> = mutableListOf()
        var faqTitle = resources.getString(R.string.credit_lock_freeze_faq_list_item1)
        var faqDesc = resources.getString(R.string.credit_lock_freeze_faq_list_desc1)
        val identityCreditFreezeFAQITem1 = IdentityCreditFreezeFAQITem(faqTitle, faqDesc, false)
        freezeFaqList.add(identityCreditFreezeFAQITem1)
        faqTitle = resources.getString(R.string.credit_lock_freeze_faq_list_item2)
        faqDesc = resources.getString(R.string.credit_lock_freeze_faq_list_desc2)
        val identityCreditFreezeFAQITem2 = IdentityCreditFreezeFAQITem(faqTitle, faqDesc)
        freezeFaqList.add(identityCreditFreezeFAQITem2)
        faqTitle = resources.getString(R.string.credit_freeze_faq_list_item3)
        faqDesc = resources.getString(R.string.credit_freeze_faq_list_desc3)
        val identityCreditFreezeFAQITem3 = IdentityCreditFreezeFAQITem(faqTitle, faqDesc)
        freezeFaqList.add(identityCreditFreezeFAQITem3)
        faqTitle = resources.getString(R.string.credit_freeze_faq_list_item4)
        faqDesc = resources.getString(R.string.credit_freeze_faq_list_desc4)
        val identityCreditFreezeFAQITem4 = IdentityCreditFreezeFAQITem(faqTitle, faqDesc)
        freezeFaqList.add(identityCreditFreezeFAQITem4)
        return freezeFaqList
    }

    /**
     * The first row has an empty description and is the only row with bullet points enabled. Rows
     * two to four pair a title with its description.
     */
    fun getCreditFreezesFaqList(): MutableList<IdentityCreditFreezeFAQITem> {
        var freezeFaqList: MutableList<IdentityCreditFreezeFAQITem> = mutableListOf()
        var faqTitle = resources.getString(R.string.credit_freeze_faq_list_item1)
        var faqDesc = ""
        val identityCreditFreezeFAQITem1 = IdentityCreditFreezeFAQITem(faqTitle, faqDesc, true)
        freezeFaqList.add(identityCreditFreezeFAQITem1)
        faqTitle = resources.getString(R.string.credit_freeze_faq_list_item2)
        faqDesc = resources.getString(R.string.credit_freeze_faq_list_desc2)
        val identityCreditFreezeFAQITem2 = IdentityCreditFreezeFAQITem(faqTitle, faqDesc)
        freezeFaqList.add(identityCreditFreezeFAQITem2)
        faqTitle = resources.getString(R.string.credit_freeze_faq_list_item3)
        faqDesc = resources.getString(R.string.credit_freeze_faq_list_desc3)
        val identityCreditFreezeFAQITem3 = IdentityCreditFreezeFAQITem(faqTitle, faqDesc)
        freezeFaqList.add(identityCreditFreezeFAQITem3)
        faqTitle = resources.getString(R.string.credit_freeze_faq_list_item4)
        faqDesc = resources.getString(R.string.credit_freeze_faq_list_desc4)
        val identityCreditFreezeFAQITem4 = IdentityCreditFreezeFAQITem(faqTitle, faqDesc)
        freezeFaqList.add(identityCreditFreezeFAQITem4)
        return freezeFaqList
    }


    fun isCreditMonitoringOnBoardingCompleted(): Boolean {
        // False when the stored status is missing or failed to parse, and false for any value
        // other than exactly "Verified" (case-sensitive).
        return creditMonitoringStatus?.authenticationStatus == "Verified"
    }

    /**
     * Parsed once on first access and then kept, so later changes to the stored status are not
     * seen by this view model. Any exception thrown while reading or parsing leaves the result
     * null.
     */
    private val creditMonitoringStatusLazy = lazy {
        var creditMonitoringStatus: CreditMonitoringStatus? = null
        try {
            creditMonitoringStatus = Gson().fromJson(
                appStateManager.getCreditMonitoringStatus(),
                CreditMonitoringStatus::class.java
            )
        } catch (e: Exception) {
            creditMonitoringStatus = null
        }
        creditMonitoringStatus

    }

    private val creditMonitoringStatus: CreditMonitoringStatus? by creditMonitoringStatusLazy

    /**
     * Marks a row as either a category header or a provider entry.
     */
    enum class DataType {
        HEADER,
        DATA
    }

    /**
     * A data class, so equality and hashing use all fields. getProviders relies on this to key its
     * map by header items. Header items set only name, leaving url and phone null.
     */
    data class IdentityFreezeItem(
        val categoryName: String,
        val type: DataType,
        var name: String?,
        var url: String? = null,
        var phone: String? = null
    )

    data class IdentityCreditFreezeFAQITem(
        var FaqTitle: String,
        var FaqDesc: String,
        var shouldShowBulletPoints: Boolean = false
    )

    // Groups the providers by category, each keyed by a header item for that category
    fun getProviders(provider: List<CreditProvider>): MutableMap<IdentityFreezeItem, List<IdentityFreezeItem>> {
        /**
         * mutableMapOf keeps insertion order, so iteration always yields Credit, Bank, Utility,
         * Other. The four header keys differ by categoryName, so the map always holds exactly four
         * entries.
         */
        val list = mutableMapOf<IdentityFreezeItem, List<IdentityFreezeItem>>()

        /**
         * Matching is exact and case-sensitive, and providers with any other category are dropped.
         * For example, categories "Credit", "credit" and "Bank" give one Credit provider, one Bank
         * provider, and nothing for "credit".
         */
        val creditList = provider.filter {
            it.category == "Credit"
        }

        val bankList = provider.filter {
            it.category == "Bank"
        }

        val utilityList = provider.filter {
            it.category == "Utility"
        }

        val otherList = provider.filter {
            it.category == "Other"
        }

        val creditListItems = mutableListOf<IdentityFreezeItem>()

        /**
         * Each provider becomes a DATA row in input order, with its name, url and phone number
         * copied across.
         */
        creditList.forEach {
            creditListItems.add(
                IdentityFreezeItem(
                    "Credit",
                    DataType.DATA,
                    it.name,
                    it.url,
                    it.phoneNumber
                )
            )
        }

        /**
         * The header's display text comes from a string resource, while its categoryName stays the
         * fixed literal used for filtering.
         */
        list[IdentityFreezeItem(
            "Credit",
            DataType.HEADER,
            resources.getString(R.string.credit_freeze_header)
        )] = creditListItems

        /**
         * Built the same way as the credit rows, under the Bank category.
         */
        val bankListItems = mutableListOf<IdentityFreezeItem>()
        bankList.forEach {
            bankListItems.add(
                IdentityFreezeItem(
                    "Bank",
                    DataType.DATA, it.name, it.url, it.phoneNumber
                )
            )
        }
        list[IdentityFreezeItem(
            "Bank",
            DataType.HEADER,
            resources.getString(R.string.bank_freeze_header)
        )] = bankListItems

        /**
         * Built the same way, under the Utility category.
         */
        val utilityListItems = mutableListOf<IdentityFreezeItem>()
        utilityList.forEach {
            utilityListItems.add(
                IdentityFreezeItem(
                    "Utility",
                    DataType.DATA, it.name, it.url, it.phoneNumber
                )
            )
        }
        list[IdentityFreezeItem(
            "Utility",
            DataType.HEADER,
            resources.getString(R.string.utility_freeze_header)
        )] = utilityListItems

        val otherListItems = mutableListOf<IdentityFreezeItem>()
        otherList.forEach {
            otherListItems.add(
                IdentityFreezeItem(
                    "Other",
                    DataType.DATA, it.name, it.url, it.phoneNumber
                )
            )
        }
        /**
         * A header is added even when its list is empty, so a category with no providers still
         * appears with no rows.
         */
        list[IdentityFreezeItem(
            "Other",
            DataType.HEADER,
            resources.getString(R.string.other_freeze_header)
        )] = otherListItems

        return list
    }

    fun isNetworkConnected(): Boolean {
        // Passes the application context, so the check does not depend on any activity.
        return commonPhoneUtils.isConnectedToInternet(getApplication<Application>())
    }

    /**
     * Each call creates a new LiveData and hands it to the published event. Results for this
     * request are delivered only through the returned object, not through LiveData returned by
     * earlier calls.
     */
    fun fetchCreditProviders(): LiveData<Bundle> {

        var liveEventCreditBureaus = MutableLiveData<Bundle>()

        EventGetCreditBureaus(
            liveEventCreditBureaus
        ).publish()
        return liveEventCreditBureaus
    }

    /**
     * Follows the same pattern as fetchCreditProviders: a fresh LiveData is passed along with the
     * event and returned for observation.
     */
    fun fetchCreditLockStatus(): LiveData<Bundle> {

        var liveEventCreditLockStatus = MutableLiveData<Bundle>()

        EventGetCreditLockStatus(
            liveEventCreditLockStatus
        ).publish()
        return liveEventCreditLockStatus
    }

    /**
     * The request object travels inside the event together with a new LiveData. The caller
     * observes that LiveData for the outcome of this update.
     */
    fun updateCreditLockStatus(creditLockStatusRequest: CreditLockStatusRequest): LiveData<Bundle> {

        var liveEventCreditBureaus = MutableLiveData<Bundle>()

        EventUpdateCreditLockStatus(
            creditLockStatusRequest,
            liveEventCreditBureaus
        ).publish()
        return liveEventCreditBureaus
    }

}
