/*
 * Builds the data for a subscription intro screen: a live list of benefit rows, the title and
 * button resources, and analytics and ledger events. The benefit list is built in a coroutine on
 * viewModelScope and delivered through one LiveData that every call to getSubsBenefitsList reuses.
 * The title, button and analytics fields depend on AppStateManager state that is read on each
 * call: the data migration flag, the affiliate ID and the migrated-paid-user flag.
 */
package com.android.mcafee.activation.subscription

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.android.mcafee.activation.R
import com.android.mcafee.activation.analytics.MigrationActionAnalytics
import com.android.mcafee.activation.analytics.OnBoardingScreenAnalytics
import com.android.mcafee.activation.onboarding.utils.NavigationStateHelper
import com.android.mcafee.common.event.EventAddToLedger
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.util.SubscriptionUtils
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

import kotlinx.coroutines.launch

class SubscriptionIntroViewModelEx1 @Inject constructor(
    application: Application, mStateManager: AppStateManager,
    subscription: Subscription, featureManager: FeatureManager,
    userInfoProvider: UserInfoProvider, mConfigManager: ConfigManager
) : AndroidViewModel(application) {
    private val configManager: ConfigManager
    private val subsBenefitsList: MutableLiveData<Array<SubsFeaturesInfo>> =
        MutableLiveData<Array<SubsFeaturesInfo>>()

    var mStateManager: AppStateManager
    var subscription: Subscription
    var featureManager: FeatureManager
    var userInfoProvider: UserInfoProvider

    init {
        this.mStateManager = mStateManager
        this.subscription = subscription
        this.featureManager = featureManager
        this.userInfoProvider = userInfoProvider
        this.configManager = mConfigManager
    }

    private fun isMigratedPaidUser(): Boolean {
        return mStateManager.isMigratedPaidUser()
    }

    /**
     * An affiliate ID marks a partner flow unless it is blank or "0": "" and "  " give false, "0"
     * gives false, and "123" gives true.
     */
    private fun isPartnerFlow(): Boolean {
        val affId = mStateManager.getAffId()
        return !(affId.isBlank() || affId == "0")
    }


    /**
     * Returns the LiveData at once, and the rows arrive later through postValue, so callers must
     * observe it rather than read its value right after the call. Each call starts another build
     * and replaces the previous value. Rows keep the order of the features array, skip features
     * that are not visible, and end with the device row. For example, with only VPN and
     * SAFE_BROWSING visible, the result has three rows: VPN, safe browsing, then add devices.
     */
    fun getSubsBenefitsList(): MutableLiveData<Array<SubsFeaturesInfo>> {
        val application = getApplication<Application>()
        viewModelScope.launch {
            var list: ArrayList<SubsFeaturesInfo> = ArrayList()
            val features = arrayOf(
                Feature.ANTIVIRUS,
                Feature.VPN,
                Feature.PHONE_MONITORING,
                Feature.EMAIL_MONITORING,
                Feature.SAFE_BROWSING
            )
            val visibleFeatures = features.filter { featureManager.isFeatureVisible(it) }


            for (feature in visibleFeatures) {
                when (feature) {
                    Feature.ANTIVIRUS -> {
                        list.add(
                            SubsFeaturesInfo(
                                application.getString(R.string.scan_for_virus_and_malware),
                                R.drawable.ic_scan_virus_icon
                            )
                        )
                    }

                    Feature.VPN -> {
                        list.add(
                            SubsFeaturesInfo(
                                application.getString(R.string.subs_vpn_feature_title),
                                R.drawable.ic_sub_vpn_icon
                            )
                        )
                    }

                    Feature.EMAIL_MONITORING -> {
                        list.add(
                            SubsFeaturesInfo(
                                application.getString(R.string.subs_identity_feature_title),
                                R.drawable.ic_identity_breaches_icon
                            )
                        )
                    }

                    Feature.SAFE_BROWSING -> {
                        list.add(
                            SubsFeaturesInfo(
                                application.getString(R.string.subs_av_scan_feature_title),
                                R.drawable.ic_risky_sites_icon
                            )
                        )
                    }

                    else -> {}
                }
            }

            // The device row is added whatever features are visible, so the list is never empty.
            // Its title is formatted with the entitled device count from SubscriptionUtils.
            list.add(
                SubsFeaturesInfo(
                    application.getString(
                        R.string.subs_add_devices_feature_title,
                        SubscriptionUtils.getDeviceEntitleCount(mStateManager, configManager)
                    ),
                    R.drawable.ic_add_devices_icon
                )
            )
            // distinct() keeps the first of any rows that are equal under SubsFeaturesInfo's
            // equals and keeps their order.
            list = list.distinct().toTypedArray().toCollection(ArrayList())
            // postValue hands the array to the main thread; if several posts happen before it
            // runs, observers see only the last one.
            subsBenefitsList.postValue(list.toTypedArray())

        }
        return subsBenefitsList
    }

    /**
     * There are three outcomes. Outside the data migration flow, the 30-free-days title is paired
     * with sign-up. In migration, a partner or migrated paid user gets the no-extra-cost title,
     * the explore button and false as a third argument. Any other migrated user gets the
     * 6-free-months title with sign-up. The partner and paid checks run only in migration.
     */
    fun getSubsCommonUiData(): SubscriptionIntroUiData {
        return if (!isDataMigrationFlow()) {
            SubscriptionIntroUiData(
                title = R.string.get_30_free_days_of_award_winning_protection,
                btnText = R.string.sign_up_text
            )
        } else {
            if (isPartnerFlow() || isMigratedPaidUser()) {
                SubscriptionIntroUiData(
                    title = R.string.your_online_security_just_got_better_at_no_extra_cost,
                    btnText = R.string.let_s_explore,
                    false
                )
            } else {
                SubscriptionIntroUiData(
                    title = R.string.get_6_free_months_of_award_winning_protection,
                    btnText = R.string.sign_up_text
                )
            }

        }
    }

    fun isDataMigrationFlow(): Boolean {
        return mStateManager.isDataMigrationFlow()
    }

    fun isItKeyCardFlow(): Boolean {
        val isItKeyCardFlow = NavigationStateHelper.isKeyGuardFlow(mStateManager)
        McLog.d("SubscriptionIntroViewModelEx1", "isItKeyCardFlow : ${isItKeyCardFlow}")
        return isItKeyCardFlow
    }

    /**
     * In the data migration flow, the caller's screenDetailsText is replaced by the migrated
     * user's subscription details and the flow becomes "migration". Otherwise, the given text
     * (empty by default) is sent with the flow "onboarding".
     */
    fun sendScreenEvents(screenName: String, screenDetailsText: String = "") {
        var detailsText = screenDetailsText
        var screenFlow = "onboarding"
        if (mStateManager.isDataMigrationFlow()) {
            detailsText = mStateManager.migratedUserSubscriptionDetailsForAnalytics
            screenFlow = "migration"
        }
        OnBoardingScreenAnalytics(
            referrer = "onboarding",
            interaction = "manual",
            screenViewed = screenName,
            detailsKey = "details",
            details = detailsText,
            screenFlow = screenFlow
        ).publish()
    }

    /**
     * To update the ledger
     */
    fun updatedLedgerState() = run {
        // Migration analytics is sent only in the data migration flow and before the ledger event.
        // It always names the screen LETS_EXPLORE with the type PPS_MIGRATE_EXPLORE.
        if (isDataMigrationFlow()) {
            MigrationActionAnalytics(
                screenName = LETS_EXPLORE,
                screenType = PPS_MIGRATE_EXPLORE,
                subscription = mStateManager.migratedUserSubscription,
                userType = mStateManager.userType
            ).publish()
        }
        // The ledger entry is published on every call, in either flow.
        EventAddToLedger("onboarding_subscription_intro_screen_viewed").publish()
    }

    companion object {
        const val LETS_EXPLORE = "lets_explore_trial"
        const val LEARN_MORE = "learn_more"
        const val PPS_MIGRATE_EXPLORE = "pps_migrate_explore"
    }
}
