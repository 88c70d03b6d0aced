/*
 * Backs the subscription-expired screen by reading the current subscription data and purchase
 * catalog to choose headings, button text, analytics screen names and a carousel of feature cards.
 * It also drives the account actions the screen offers. Most actions publish an event through
 * Command and return a fresh MutableLiveData that the event carries, so the caller observes
 * whatever Bundle the handler posts. Logout either goes through the Auth0 manager or publishes a
 * LogoutEvent and waits for a local broadcast. logoutOperation must run before any logout
 * broadcast reaches LogoutReceiver, because the receiver writes into the lateinit logoutLiveData
 * that call creates.
 */
package com.zenrivio.billingui.viewmodel

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.mcafee.common.event.StopSB
import com.android.mcafee.common.event.StopVPNEvent
import com.android.mcafee.common.event.SyncSubscriptionWithLiveDataEvent
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.purchase.Purchase
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.subscription.SubscriptionType
import com.zenrivio.billingui.CarouselViewData
import com.android.mcafee.app.bus.events.ClearAllNotificationsEvent
import com.zenrivio.billingui.event.LogoutEvent
import com.zenrivio.ispsdk.PaymentTrigger
import com.zenrivio.oauth.auth0.AuthOManager
import com.zenrivio.sdk.billingui.R

import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback

import javax.inject.Inject

class SubscriptionExpireViewModel @Inject constructor(
    application: Application,
    private val featureManager: FeatureManager,
    private val purchase: Purchase,
    private val subscription: Subscription,
    private val appStateManager: AppStateManager,
    val userInfoProvider: UserInfoProvider,
    val mAuth0Manager: AuthOManager
) : AndroidViewModel(application) {

    /**
     * BROADCAST_ACTION_LOGOUT is the intent action LogoutReceiver listens for. STATUS is the key
     * for the status string in every Bundle this class posts. SHOULD_REFRESH_SUBS is the app-state
     * key of the refresh flag.
     */
    companion object {
        const val BROADCAST_ACTION_LOGOUT = "com.zenrivio.pps.logout"
        const val STATUS = "status"
        const val SHOULD_REFRESH_SUBS = "EXP_SCREEN_SHOULD_REFRESH_SUBS"
    }

    /**
     * Both fields are created anew on each logoutOperation call; reading either before the first
     * call throws UninitializedPropertyAccessException.
     */
    lateinit var logoutLiveData: MutableLiveData<Bundle>
    lateinit var logoutReceiver: LogoutReceiver

    /**
     * True only when the purchase catalog's action type equals "store", ignoring case; a null
     * catalog, action or type skips the let block and gives false.
     */
    private fun isStorePurchase(): Boolean {
        purchase.purchaseCatalog?.action?.type?.let {
            return it.equals("store", true)
        }
        return false
    }

    private fun getContext(): Context {
        return getApplication()
    }

    fun clearAllNotification() {
        Command.publish(ClearAllNotificationsEvent())
    }

    /**
     * Clears the stored old product id and purchase token by overwriting them with empty strings.
     */
    fun clearOldProductData() {
        appStateManager.setOldProductId("")
        appStateManager.setOldProductPurchaseToken("")
    }

    /**
     * The StopSB event carries the returned LiveData and a true flag; the caller observes that
     * LiveData for the Bundle the handler posts.
     */
    fun disableSafeBrowsing(): MutableLiveData<Bundle> {
        val liveData = MutableLiveData<Bundle>()
        val event = StopSB(liveData, true)
        Command.publish(event)
        return liveData
    }

    /**
     * Recomputed on every read; cards follow the declaration order of Feature.values().
     */
    val carouselData: List<CarouselViewData>
        get() {
            val values = Feature.values()
            val carouselViewData = mutableListOf<CarouselViewData>()
            // TrialActive, TrialExpired and Free all map to "Trial-Active", and PaidActive and
            // PaidExpired map to "Paid-Active". Any other status, or missing subscription data,
            // gives "". For example, a PaidExpired user sees the VPN card only if VPN's
            // supported_sub_status contains "Paid-Active".
            val subStatus = when (subscription.getSubscriptionData()?.subStatus ?: "") {
                SubscriptionType.TrialActive.subStatusType -> "Trial-Active"
                SubscriptionType.TrialExpired.subStatusType -> "Trial-Active"
                SubscriptionType.Free.subStatusType -> "Trial-Active"
                SubscriptionType.PaidActive.subStatusType -> "Paid-Active"
                SubscriptionType.PaidExpired.subStatusType -> "Paid-Active"
                else -> {
                    ""
                }
            }
            values.forEach {
                val featureData = featureManager.getFeatureData(it)
                // A null featureData or null supported_sub_status makes the comparison false, so
                // that feature is skipped. Only EMAIL_MONITORING, VPN, ANTIVIRUS and SAFE_BROWSING
                // produce cards; other features fall into the empty else branch.
                if (featureData?.supported_sub_status?.contains(subStatus) == true) {
                    when (it) {
                        // EMAIL_MONITORING is shown with the phone monitoring title and
                        // description strings, and getScreenName matches on that same title.
                        Feature.EMAIL_MONITORING -> {
                            carouselViewData.add(
                                CarouselViewData(
                                    getString(R.string.phone_monitoring_title),
                                    getString(R.string.phone_monitoring_desc),
                                    R.drawable.ic_feature_value_dws
                                )
                            )
                        }
                        Feature.VPN -> {
                            carouselViewData.add(
                                CarouselViewData(
                                    getString(R.string.feature_vpn_title),
                                    getString(R.string.feature_vpn_desc),
                                    R.drawable.ic_feature_value_vpn
                                )
                            )
                        }
                        Feature.ANTIVIRUS -> {
                            carouselViewData.add(
                                CarouselViewData(
                                    getString(R.string.feature_av_title),
                                    getString(R.string.feature_av_desc),
                                    R.drawable.ic_feature_value_av
                                )
                            )
                        }
                        Feature.SAFE_BROWSING -> {
                            carouselViewData.add(
                                CarouselViewData(
                                    getString(R.string.feature_sb_title),
                                    getString(R.string.feature_sb_desc),
                                    R.drawable.ic_feature_value_sb
                                )
                            )
                        }
                        else -> {
                        }
                    }
                }
            }
            return carouselViewData
        }

    fun getMcafeeSupportURL(): String {
        return userInfoProvider.getMcafeeSupportURL()
    }

    /**
     * Store purchases get the plan-details label; any other or unknown purchase type gets the
     * provider-account label.
     */
    fun getPurchaseButtonText(): String {
        if (isStorePurchase())
            return getString(R.string.see_plan_details)
        return getString(R.string.go_to_provider_account)
    }

    /**
     * Compares the card title with the same string resources carouselData uses, so a title taken
     * from a carousel card matches one branch. Each card has a trial-ended and a
     * subscription-ended name, chosen by isTrailPeriodEnded; an unmatched title returns "".
     */
    fun getScreenName(title: String): String {
        if (title == getString(R.string.phone_monitoring_title)) {
            return if (isTrailPeriodEnded()) "free_trial_ended_digital_identity_card"
            else "subscription_ended_digital_identity_card"
        } else if (title == getString(R.string.feature_vpn_title)) {
            return if (isTrailPeriodEnded()) "free_trial_ended_privacy_card"
            else "subscription_ended_privacy_card"
        } else if (title == getString(R.string.feature_av_title)) {
            return if (isTrailPeriodEnded()) "free_trial_ended_virus_free_card"
            else "subscription_ended_virus_free_car"
        } else if (title == getString(R.string.feature_sb_title)) {
            return if (isTrailPeriodEnded()) "free_trial_ended_browse_card"
            else "subscription_ended_browse_card"
        }
        return ""
    }

    /**
     * Resolves the resource through the Application context held by AndroidViewModel, not through
     * an activity.
     */
    fun getString(resource: Int): String {
        return getContext().resources.getString(resource)
    }

    /**
     * Both trial statuses give the trial-expired heading. Any other status, and missing
     * subscription data, give the subscription-ended heading. getTrigger and getUserStatus split
     * the statuses the same way.
     */
    fun getSubscriptionHeading(): String {
        subscription.getSubscriptionData()?.let {
            return when (it.subStatus) {
                SubscriptionType.TrialActive.subStatusType -> getString(R.string.trial_expired)
                SubscriptionType.TrialExpired.subStatusType -> getString(R.string.trial_expired)
                else -> {
                    getString(R.string.subscription_ended)
                }
            }
        }
        return getString(R.string.subscription_ended)
    }

    /**
     * Returns the payment trigger source: TRIAL_EXPIRED for TrialActive or TrialExpired, and
     * SUBS_EXPIRED otherwise, including when there is no subscription data.
     */
    fun getTrigger(): String {
        subscription.getSubscriptionData()?.let {
            return when (it.subStatus) {
                SubscriptionType.TrialActive.subStatusType -> PaymentTrigger.TRIAL_EXPIRED.source
                SubscriptionType.TrialExpired.subStatusType -> PaymentTrigger.TRIAL_EXPIRED.source
                else -> {
                    PaymentTrigger.SUBS_EXPIRED.source
                }
            }
        }
        return PaymentTrigger.SUBS_EXPIRED.source
    }

    fun getUserStatus(): String {
        subscription.getSubscriptionData()?.let {
            return when (it.subStatus) {
                SubscriptionType.TrialActive.subStatusType -> getString(R.string.monetization_trial)
                SubscriptionType.TrialExpired.subStatusType -> getString(R.string.monetization_trial)
                else -> {
                    getString(R.string.monetization_subscription)
                }
            }
        }
        return getString(R.string.monetization_subscription)
    }

    fun isLoggedInThroughAuth0(): Boolean {
        return appStateManager.isAuthenticationThroughAuth0()
    }

    fun isSubscriptionActive(): Boolean {
        return subscription.isSubscriptionActive()
    }

    /**
     * True for TrialActive as well as TrialExpired, so a Free status or a null status counts as
     * not a trial.
     */
    fun isTrailPeriodEnded(): Boolean {
        val subStatus = subscription.getSubscriptionData()?.subStatus
        return subStatus == SubscriptionType.TrialActive.subStatusType ||
                subStatus == SubscriptionType.TrialExpired.subStatusType
    }

    /**
     * Registers a non-exported receiver on the application context for BROADCAST_ACTION_LOGOUT
     * before publishing the LogoutEvent, so a broadcast sent while the event is handled can reach
     * it. Each call replaces both logoutReceiver and logoutLiveData.
     */
    fun logoutOperation(): MutableLiveData<Bundle> {
        logoutReceiver = LogoutReceiver()
        logoutLiveData = MutableLiveData()
        val logoutNotifyFilter = IntentFilter(BROADCAST_ACTION_LOGOUT)
        ContextCompat.registerReceiver(
            getApplication<Application>(),
            logoutReceiver,
            logoutNotifyFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        val event = LogoutEvent(logoutLiveData, true)
        Command.publish(event)
        return logoutLiveData
    }

    /**
     * Uses its own local LiveData, not the logoutLiveData field. The Auth0 callback posts STATUS
     * "204" on success and "0" on failure, and postValue lets it deliver from a background thread.
     */
    fun logoutThroughAuth0(activity: Activity): LiveData<Bundle> {
        val logoutLiveData = MutableLiveData<Bundle>()
        mAuth0Manager.logout(activity, object : Callback<Void?, AuthenticationException> {
            override fun onFailure(exception: AuthenticationException) {
                val bundle = Bundle()
                bundle.putString(STATUS, 0.toString())
                logoutLiveData.postValue(bundle)
            }

            override fun onSuccess(payload: Void?) {
                val bundle = Bundle()
                bundle.putString(STATUS, 204.toString())
                logoutLiveData.postValue(bundle)
            }
        })

        return logoutLiveData
    }

    /**
     * Reads the persisted flag, which is false when it was never set; nothing in this class sets
     * it to true.
     */
    fun shouldRefreshSubscription(): Boolean {
        return appStateManager.getBoolean(SHOULD_REFRESH_SUBS, false)
    }

    fun stopVPN() {
        Command.publish(StopVPNEvent())
    }

    fun subsRefreshed() {
        appStateManager.setBoolean(SHOULD_REFRESH_SUBS, false)
    }

    /**
     * Publishes a sync event that holds the returned LiveData, and the caller observes it for the
     * Bundle the handler posts.
     */
    fun syncSubscription(): LiveData<Bundle> {
        val subscriptionStatusLiveData = MutableLiveData<Bundle>()
        val event = SyncSubscriptionWithLiveDataEvent(subscriptionStatusLiveData)
        Command.publish(event)
        return subscriptionStatusLiveData
    }

    /**
     * Copies the broadcast's int STATUS extra into a Bundle as a string, using "101" when the
     * extra is absent; a null intent stores a null string. The value goes into logoutLiveData, so
     * logoutOperation must have run first.
     */
    inner class LogoutReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val bundle = Bundle()
            bundle.putString(STATUS, intent?.getIntExtra(STATUS, 101)?.toString())
            logoutLiveData.postValue(bundle)
            // The receiver unregisters itself from the application context only when the current
            // broadcast is ordered; after a normal broadcast it stays registered.
            if (logoutReceiver.isOrderedBroadcast) {
                context?.let {
                    it.applicationContext?.let {
                        it.unregisterReceiver(logoutReceiver)
                    }
                }
            }
        }
    }
}
