/*
 * Supplies the subscription intro, learn-more and benefit screens with data chosen by user type: a
 * new user outside data migration, a migrated free user, or a partner or migrated paid user.
 * isDataMigrationFlow and isPartnerFlow, with the migrated paid and advance flags read from
 * AppStateManager, decide which string resources, FAQ entries, device count and feature tiles are
 * returned. getLearnMoreFAQ and getSubsCommonUiData return plain values at once.
 * getSubsBenefitsList and getSubsFeatureInfoList launch a coroutine in viewModelScope and return a
 * LiveData that postValue fills later, so observers see the result only after that coroutine
 * finishes. The remaining methods publish screen, migration and ledger events.
 */
package com.android.mcafee.activation.subscription

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.mcafee.activation.R
import com.android.mcafee.activation.analytics.MigrationActionAnalytics
import com.android.mcafee.activation.analytics.OnBoardingScreenAnalytics
import com.android.mcafee.common.event.EventAddToLedger
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The viewmodel class to get the subscription intro data
 */
class SubscriptionIntroViewModel @Inject constructor(
    application: Application,
    var mStateManager: AppStateManager,
    var subscription: Subscription,
    var featureManager: FeatureManager,
    var userInfoProvider: UserInfoProvider
) :
    AndroidViewModel(application) {

    /**
     * Backing LiveData for getSubsBenefitsList; every call returns this same instance and launches
     * a new coroutine that overwrites its value.
     */
    private val subsBenefitsList = MutableLiveData<Array<String>>()
    /**
     * Backing LiveData for getSubsFeatureInfoList, shared across calls in the same way as
     * subsBenefitsList.
     */
    private val subsFeatureInfoList = MutableLiveData<List<SubscriptionFeatureInfo>>()

    companion object {
        // Lives in the companion object, so a URL written by getLearnMoreFAQ in one view model
        // stays in place for every later instance in the process. The initial value is used only
        // while userInfoProvider keeps returning an empty URL and nothing has overwritten it.
        var CUSTOMER_SUPPORT =
            "https://support.example/?utm_source=inproduct_m1a&utm_medium=inproduct&utm_campaign=inproduct"
            get() {
                return field
            }
            set(value) {
                field = value
            }

        // LETS_EXPLORE and PPS_MIGRATE_EXPLORE are the activation and action values that
        // updatedLedgerState sends in the migration analytics event.
        const val LETS_EXPLORE = "lets_explore_trial"
        const val LETS_EXPLORE_EXPANDED = "lets_explore_trial_expanded"
        const val LEARN_MORE = "learn_more"
        const val PPS_MIGRATE_EXPLORE = "pps_migrate_explore"
    }

    /**
     * Both helpers read AppStateManager on each call with no caching, so every getter reflects the
     * state at the moment it runs.
     */
    private fun isMigratedAdvanceUser() = mStateManager.isMigratedAdvanceUser()

    private fun isMigratedPaidUser() = mStateManager.isMigratedPaidUser()

    /**
     * This function returns the Frequently Asked Questions (FAQ) on the subscription's learn more screen.
     */
    fun getLearnMoreFAQ(): List<SubLearnMoreFAQ> {
        // setting backend given URL for contact support on learn more FAQ screen  at top priority.
        val url = userInfoProvider.getMcafeeSupportURL()
        // An empty URL leaves CUSTOMER_SUPPORT as it was. This step has to come before the list is
        // built, because each contact-support entry takes the current value of CUSTOMER_SUPPORT
        // when it is constructed.
        if (url.isNotEmpty()) {
            CUSTOMER_SUPPORT = url
        }

        // A new list is built on every call, and entries are added in the order they appear on
        // screen.
        val faqList = mutableListOf<SubLearnMoreFAQ>()

        // New users get four entries: two new-user FAQs, contact support, and how data is used.
        if (!isDataMigrationFlow()) {
            faqList.add(
                SubLearnMoreFAQ(
                    R.string.new_user_subs_learn_more_faq1_title,
                    R.string.new_user_subs_learn_more_faq1_desc
                )
            )


            faqList.add(
                SubLearnMoreFAQ(
                    R.string.new_user_subs_learn_more_faq2_title,
                    R.string.new_user_subs_learn_more_faq2_desc
                )
            )
            faqList.add(
                SubLearnMoreFAQ(
                    R.string.subs_learn_more_contact_support_title,
                    R.string.subs_learn_more_contact_support_desc,
                    isClickableSpan = true,
                    clickableURL = CUSTOMER_SUPPORT
                )
            )
            faqList.add(
                SubLearnMoreFAQ(
                    R.string.subs_learn_more_my_data_used_title,
                    R.string.subs_learn_more_my_data_used_desc
                )
            )
        } else {
            // A migrated free user (migration flow, not partner, not paid) gets seven entries.
            // Partner or migrated paid users get four: paid FAQ 1, paid FAQ 3, contact support,
            // and data usage. A partner in migration always takes the four-entry branch, whatever
            // the paid flag says.
            if (!isPartnerFlow() && !isMigratedPaidUser()){

                faqList.add(
                    SubLearnMoreFAQ(
                        R.string.free_user_subs_learn_more_faq1_title,
                        R.string.free_user_subs_learn_more_faq1_desc
                    )
                )

                faqList.add(
                    SubLearnMoreFAQ(
                        R.string.free_user_subs_learn_more_faq2_title,
                        R.string.free_user_subs_learn_more_faq2_desc
                    )
                )

                faqList.add(
                    SubLearnMoreFAQ(
                        R.string.free_user_subs_learn_more_faq3_title,
                        R.string.free_user_subs_learn_more_faq3_desc
                    )
                )

                faqList.add(
                    SubLearnMoreFAQ(
                        R.string.free_user_subs_learn_more_faq5_title,
                        R.string.free_user_subs_learn_more_faq5_desc
                    )
                )
                faqList.add(
                    SubLearnMoreFAQ(
                        R.string.free_user_subs_learn_more_faq6_title,
                        R.string.paid_user_subs_learn_more_faq3_desc
                    )
                )

                faqList.add(
                    SubLearnMoreFAQ(
                        R.string.subs_learn_more_contact_support_title,
                        R.string.subs_learn_more_contact_support_desc,
                        isClickableSpan = true,
                        clickableURL = CUSTOMER_SUPPORT
                    )
                )

                faqList.add(
                    SubLearnMoreFAQ(
                        R.string.subs_learn_more_my_data_used_title,
                        R.string.subs_learn_more_my_data_used_desc
                    )
                )
            }else{
                // partner flow or migrated paid user logic
                faqList.add(
                    SubLearnMoreFAQ (
                        R.string.paid_user_subs_learn_more_faq1_title,
                        R.string.paid_user_subs_learn_more_faq1_desc
                    )
                )

                faqList.add(
                    SubLearnMoreFAQ (
                        R.string.paid_user_subs_learn_more_faq3_title,
                        R.string.paid_user_subs_learn_more_faq3_desc
                    )
                )
                faqList.add(
                    SubLearnMoreFAQ(
                        R.string.subs_learn_more_contact_support_title,
                        R.string.subs_learn_more_contact_support_desc,
                        isClickableSpan = true,
                        clickableURL = CUSTOMER_SUPPORT
                    )
                )
                faqList.add(
                    SubLearnMoreFAQ(
                        R.string.subs_learn_more_my_data_used_title,
                        R.string.subs_learn_more_my_data_used_desc
                    )
                )
            }
        }
        return faqList
    }

    /**
     * This function returns the live data list of the benefits that will be included in subscription.
     */
    fun getSubsBenefitsList(): MutableLiveData<Array<String>> {
        // The application is resolved once, before the coroutine starts, and reused for every
        // resource lookup.
        val application = getApplication<Application>()
        viewModelScope.launch {
            // One device only for a migrated user who is neither partner nor advance, and five for
            // everyone else. For example, migration true, partner false, advance false gives 1,
            // while any new user (migration false) gives 5.
            val deviceCount = if (isDataMigrationFlow() && !isPartnerFlow() && !isMigratedAdvanceUser())
                1 else 5
            // Final order: benefit 1 first, then feature benefits in the order of the features
            // array, then the device-count line last.
            val benefitList = mutableListOf<String>()
            val benefit1 = application.resources.getString(R.string.subs_benefit_1)
            benefitList.add(benefit1)

            // Features
            val features = arrayOf(
                Feature.ANTIVIRUS,
                Feature.VPN,
                Feature.PHONE_MONITORING,
                Feature.EMAIL_MONITORING,
                Feature.SAFE_BROWSING
            )

            val subscribedFeatures: MutableList<Feature> = mutableListOf()
            features.forEach {
                // In the partner flow every listed feature counts, whether or not featureManager
                // reports it as visible.
                if (isPartnerFlow() || featureManager.isFeatureVisible(it))
                    subscribedFeatures.add(it)
            }

            subscribedFeatures.forEach{
                when(it) {
                    Feature.ANTIVIRUS -> benefitList.add(application.resources.getString(R.string.subs_benefit_2))
                    Feature.VPN -> benefitList.add(application.resources.getString(R.string.subs_benefit_secure_vpn))
                    // subscribed features
                    // Phone monitoring and email monitoring are part of Identity protection and it is added to string once if both feature is subscribed and
                    // This work is done to make sure Identity protection string should not get duplicate.
                    Feature.EMAIL_MONITORING, Feature.PHONE_MONITORING -> benefitList.add(application.resources.getString(R.string.subs_benefit_3))
                    Feature.SAFE_BROWSING -> benefitList.add(application.resources.getString(R.string.subs_benefit_4))
                    else -> {}
                }
            }

            // benefit 5 shows the number of covered devices
            val benefit5 = application.resources.getQuantityString(
                R.plurals.subs_benefit_5,
                deviceCount, deviceCount
            )
            benefitList.add(benefit5)

            // distinct removes the repeated identity-protection string. For example, antivirus,
            // phone and email visible gives benefit1, benefit2, benefit3, benefit3, benefit5,
            // which becomes four entries. Because postValue is asynchronous, the LiveData returned
            // below may still be empty or hold an earlier result when the caller gets it.
            subsBenefitsList.postValue(benefitList.distinct().toTypedArray())
        }
        return subsBenefitsList
    }

    /**
     * This function returns the common subscription intro UI data as per the user type
     */
    fun getSubsCommonUiData(): SubscriptionIntroUiData {
        // The first matching branch wins. New users are checked first, so the partner and paid
        // flags only matter inside the migration flow.
        return when {
            !isDataMigrationFlow() -> {
                SubscriptionIntroUiData(
                    R.string.get_30_free_days_of_award_winning_protection,
                    R.string.sign_up_text
                )
            }
            // A migrated free user gets the six-free-months headline. Partner or paid migrated
            // users fall through to the else branch, whose third argument is set only there.
            !isPartnerFlow() && !isMigratedPaidUser() -> {
                SubscriptionIntroUiData(
                    R.string.get_6_free_months_of_award_winning_protection,
                    R.string.sign_up_text
                )
            }

            else -> {
                SubscriptionIntroUiData(
                    R.string.your_online_security_just_got_better_at_no_extra_cost,
                    R.string.let_s_explore, false
                )
            }
        }
    }

    /**
     * This function returns a live data list of feature specific tiles to be shown on subscription UI.
     */
    fun getSubsFeatureInfoList(): MutableLiveData<List<SubscriptionFeatureInfo>> {
        // The tiles follow the declaration order of Feature.values(), not the order of the when
        // branches.
        viewModelScope.launch {
            val featureInfoList = mutableListOf<SubscriptionFeatureInfo>()
            // Getting subscribed features
            val subscribedFeatures =
                Feature.values().filter { isPartnerFlow() || featureManager.isFeatureVisible(it) }
            subscribedFeatures.forEach {
                when (it) {
                    Feature.VPN -> {
                        featureInfoList.add(
                            SubscriptionFeatureInfo(
                                R.string.subs_secure_vpn_title,
                                R.string.subs_secure_vpn_desc,
                                R.drawable.ic_feature_secure_vpn
                            )
                        )
                    }
                    // Phone monitoring and email monitoring are part of Identity protection and it is added to string once if both feature is subscribed and
                    // This work is done to make sure Identity protection should not get duplicate.
                    Feature.PHONE_MONITORING, Feature.EMAIL_MONITORING -> {
                        featureInfoList.add(
                            SubscriptionFeatureInfo(
                                R.string.subs_identity_protection_title,
                                R.string.subs_identity_protection_desc,
                                R.drawable.ic_feature_identity_protection
                            )
                        )
                    }
                    Feature.ANTIVIRUS -> {
                        featureInfoList.add(
                            SubscriptionFeatureInfo(
                                R.string.subs_antivirus_title,
                                R.string.subs_antivirus_desc,
                                R.drawable.ic_feature_anti_virus
                            )
                        )
                    }
                    Feature.SAFE_BROWSING -> {
                        featureInfoList.add(
                            SubscriptionFeatureInfo(
                                R.string.subs_safe_browsing_title,
                                R.string.subs_safe_browsing_desc,
                                R.drawable.ic_feature_safe_browsing
                            )
                        )
                    }
                    else ->{}
                }
            }
            // Both monitoring branches build a tile from the same three resource ids. distinct
            // keeps the first of any entries that SubscriptionFeatureInfo's equals treats as
            // equal.
            subsFeatureInfoList.postValue(featureInfoList.distinct())
        }
        return subsFeatureInfoList
    }

    /**
     * To check if the app is in the data migration flow
     */
    fun isDataMigrationFlow(): Boolean {
        // Other methods here build on this, and it is read fresh on every call.
        return mStateManager.isDataMigrationFlow()
    }

    /**
     * This method is used to decide whether user entered into app via partner flow.
     */
    fun isPartnerFlow(): Boolean {
        val affId = mStateManager.affId
        // affId is dereferenced without a null check. Values such as "", "   " or "0" give false,
        // and any other text, for example "123", gives true.
        return !affId.isBlank() && affId != "0"
    }

    /**
     * This method pushes the analytics for this screen
     */
    fun sendScreenEvents(screenName: String, screenDetailsText: String = "") {
        // Both defaults are replaced in the migration flow: flow becomes "migration" and the
        // caller's screenDetailsText is dropped in favour of the stored migrated subscription
        // details. journey stays "onboarding" in both cases.
        var flow = "onboarding"
        var subscriptionDetails = screenDetailsText
        if (mStateManager.isDataMigrationFlow()) {
            flow = "migration"
            subscriptionDetails = mStateManager.migratedUserSubscriptionDetailsForAnalytics
        }

        // Exactly one event is published on every call, so calling this twice for the same screen
        // sends two events.
        OnBoardingScreenAnalytics(
            journey = "onboarding",
            trigger = "manual",
            screenName = screenName,
            screenView = "details",
            details = subscriptionDetails,
            flowName = flow
        ).publish()
    }

    /**
     * updates the ledger state when the subscription screen is viewed
     */
    fun updatedLedgerState() {
        // In the migration flow the migration event is published before the ledger event. Nothing
        // guards against repeats, so each call publishes both again.
        if(isDataMigrationFlow()) {
            MigrationActionAnalytics(
                action = PPS_MIGRATE_EXPLORE,
                activation = LETS_EXPLORE,
                package_id_s2s_status = mStateManager.migratedUserSubscription,
                legacy_user_type = mStateManager.userType
            ).publish()
        }
        // The ledger event is published for every user type, whether or not they are in migration.
        EventAddToLedger("onboarding_subscription_intro_screen_viewed").publish()
    }
}
