/*
 * Backs the settings screen. getSettingsData assembles an ordered list of header and item rows
 * from feature flags and setup state held in AppStateManager, FeatureManager and
 * PartnerAppStateManager. The other public methods expose subscription details, the
 * manage-subscription URL and the login mode. Logout takes one of two paths: logoutOperation
 * registers a LogoutReceiver and publishes a LogoutServiceEvent, and the receiver later writes the
 * broadcast status into the LiveData that call returned; logoutThroughAuth0 instead maps the Auth0
 * callback to a status Bundle. Both paths report through a Bundle under the STATUS key.
 */
package com.android.mcafee.ui.dashboard.settings

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.subscription.SubscriptionData
import com.android.mcafee.ui.framework.R
import com.android.mcafee.util.SubscriptionUtils
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.google.gson.Gson
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.data.CreditMonitoringStatus
import com.zenrivio.oauth.auth0.AuthOManager
import com.zenrivio.oauth.event.LogoutServiceEvent
import com.zenrivio.oauth.event.LogoutTrigger
import com.zenrivio.verizon.foundation.providers.VZConfigProvider
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import java.net.HttpURLConnection
import javax.inject.Inject

/**
 * Constructor-injected collaborators are used directly, but mPartnerAppStateManager and
 * vzConfigProvider arrive by field injection. getSettingsData and getManageSubscriptionUrl
 * therefore throw if called before the injector has filled those fields.
 */
class SettingsViewModel @Inject constructor(
    var mApplication: Application,
    private var mStateManager: AppStateManager,
    private var mFeatureManager: FeatureManager,
    private val mProductSettings: ProductSettings,
    private val mAuth0Manager: AuthOManager,
    private val subscription: Subscription
) :
    AndroidViewModel(mApplication) {

    companion object {

        /**
         * Row identifiers stored in SettingDataModel.itemId. Every constant is distinct and none
         * is 0, the id that header rows use. The numbering does not follow declaration order
         * (Wi-Fi scan is 10, logout is 6), so match rows by constant, not by position.
         */
        const val MY_ACCOUNT_ID: Int = 1
        const val MY_DEVICES_ID: Int = 2
        const val ABOUT_US_ITEM_ID: Int = 3
        const val SUPPORT_ITEM_ID: Int = 4
        const val SECURE_VPN_ITEM_ID: Int = 5
        const val SAFE_WIFI_SCAN_ITEM_ID: Int = 10
        const val LOGOUT_ITEM_ID: Int = 6
        const val MY_NOTIFICATIONS_ITEM_ID: Int = 7
        const val IDENTITY_SETTING_ITEM_ID: Int = 8
        const val CREDIT_MONITORING_SETTING_ITEM_ID: Int = 14
        const val PERSONAL_DATA_CLEANUP_SETTING_ITEM_ID: Int = 15
        const val FEEDBACK_ITEM_ID: Int = 9
        const val TROUBLESHOOT_ITEM_ID: Int = 11
        const val NEW_FEATURES_ITEM_ID: Int = 12
        const val ADD_NEW_DEVICE = 13
        /**
         * Action that LogoutReceiver listens for. On API 33 and above the receiver is registered
         * as not exported, so on those versions broadcasts from other apps do not reach it.
         */
        const val BROADCAST_ACTION_LOGOUT = "com.zenrivio.pps.logout"

        /**
         * Serves as both the Bundle key in every logout result and the int extra name read from
         * the logout broadcast.
         */
        const val STATUS = "status"
    }

    @Inject
    lateinit var mPartnerAppStateManager: PartnerAppStateManager

    /**
     * Parses the stored credit-monitoring JSON once, on first access, and caches the result for
     * the life of this ViewModel. Later changes to the stored status are not seen. Any parse
     * exception becomes null, which the onboarding check treats as not verified.
     */
    private val creditMonitoringStatusLazy = lazy {
        try {
            Gson().fromJson(
                mStateManager.getCreditMonitoringStatus(),
                CreditMonitoringStatus::class.java
            )
        } catch (e: Exception) {
            null
        }
    }

    @Inject
    lateinit var vzConfigProvider: VZConfigProvider
    /**
     * Both lateinit fields are assigned only in logoutOperation. If a broadcast reaches a receiver
     * before that assignment, onReceive throws. Each call replaces both fields, so an older
     * receiver posts into the newest LiveData.
     */
    lateinit var logoutReceiver: LogoutReceiver
    lateinit var logoutLiveData: MutableLiveData<Bundle>

    fun logoutOperation(): MutableLiveData<Bundle> {
        logoutReceiver = LogoutReceiver()
        logoutLiveData = MutableLiveData()
        val intentFilter = IntentFilter(BROADCAST_ACTION_LOGOUT)
        // From API 33 a receiver registered at runtime takes an export flag. Older versions use
        // the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getApplication<Application>().registerReceiver(
                logoutReceiver,
                intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            getApplication<Application>().registerReceiver(logoutReceiver, intentFilter)
        }
        // The receiver is registered before the event is published, so a reply broadcast sent
        // while the event is being handled is not missed.
        Command.publish(LogoutServiceEvent(logoutLiveData, LogoutTrigger.MANUAL))
        return logoutLiveData
    }

    private fun isPersonalDataCleanupVisible(): Boolean {
        var isVisible = false
        // Both cleanup features go into one visibility query, and the row is shown whenever that
        // query returns true.
        if (mFeatureManager.isFeaturesVisible(listOf(Feature.PERSONAL_DATA_CLEANUP_MANUAL, Feature.PERSONAL_DATA_CLEANUP)))
            isVisible = true
        return isVisible
    }

    private fun isVpnVisible(): Boolean {
        var isVisible = false
        if (mFeatureManager.isFeaturesVisible(listOf(Feature.VPN)))
            isVisible = true
        return isVisible
    }

    /**
     * Reading this property triggers the lazy parse above.
     */
    private val creditMonitoringStatus: CreditMonitoringStatus? by creditMonitoringStatusLazy

    private fun getString(id: Int): String {
        return getApplication<Application>().resources.getString(id)
    }

    /**
     * Requires the field-injected mPartnerAppStateManager to be set.
     */
    private fun isCDCEnabled() = mPartnerAppStateManager.isCDCEnabled

    private fun isCreditMonitoringEnabled() = mFeatureManager.isFeaturesVisible(
        listOf(
            Feature.ONE_B_REPORT,
            Feature.ONE_B_SCORE,
            Feature.ONE_B_LOCK,
            Feature.THREE_B_REPORT,
            Feature.THREE_B_SCORE,
            Feature.THREE_B_MONITORING
        )
    )

    private fun isCreditMonitoringOnBoardingCompleted(): Boolean {
        val status = creditMonitoringStatus
        // A null status or any value other than exactly "Verified" (case-sensitive) yields false.
        return (status?.authenticationStatus == "Verified")
    }

    fun getSettingsData(): ArrayList<SettingDataModel> {
        val list = ArrayList<SettingDataModel>()

        // Header rows use view type 0 with id 0 and no drawable. headerType groups the rows that
        // follow: 0 for general, 1 for services, 7 for the footer group.
        list.add(
            SettingDataModel(
                itemViewType = 0,
                itemId = 0,
                itemDrawable = 0,
                title = getString(
                    R.string.general_setting_title
                ),
                headerType = 0
            )
        )

        // When CDC is enabled, this row opens the general group with the top rounded background.
        // Otherwise the notifications row comes first and has no rounded top.
        if (isCDCEnabled()) {
            list.add(
                SettingDataModel(
                    1,
                    ADD_NEW_DEVICE,
                    R.drawable.ic_add_devices,
                    getString(
                        R.string.protect_more_device_setting_title
                    ),
                    headerType = 0,
                    shouldShowToggle = false,
                    shouldShowBottomDivider = false,
                    background = R.drawable.top_rounded_corner_bg,
                )
            )
        }

        list.add(
            SettingDataModel(
                1,
                MY_NOTIFICATIONS_ITEM_ID,
                R.drawable.ic_notifications_active,
                getString(
                    R.string.my_notifications
                ),
                headerType = 0,
                shouldShowToggle = false,
                shouldShowBottomDivider = false
            )
        )

        list.add(
            SettingDataModel(
                1,
                TROUBLESHOOT_ITEM_ID,
                R.drawable.ic_troubleshoot_icon,
                getString(
                    R.string.services_troubleshoot_title
                ),
                headerType = 0,
                shouldShowBottomDivider = false
            )
        )

        // About us always closes the general group, so it carries the bottom rounded background.
        list.add(
            SettingDataModel(
                1,
                ABOUT_US_ITEM_ID,
                R.drawable.ic_info_icon_gray,
                getString(
                    R.string.about_us_text
                ),
                headerType = 0,
                shouldShowBottomDivider = false,
                background = R.drawable.bottom_rounded_corner_bg
            )
        )


        // The services header appears only if at least one of the Wi-Fi, VPN or verified-email
        // rows follows. The cleanup and credit rows below are added without this check.
        if( isWifiSetup() || isVpnSetup()||isPrimaryEmailVerified()) {
            list.add(
                SettingDataModel(
                    itemViewType = 0,
                    itemId = 0,
                    itemDrawable = 0,
                    title = getApplication<Application>().resources.getString(
                        R.string.service_setting_header_title
                    ),
                    headerType = 1
                )
            )
        }

        // The toggle re-reads the same setup flag that gates this branch, so the toggle shows
        // whenever the row exists.
        if (isVpnSetup()) {
            list.add(
                SettingDataModel(
                    itemViewType = 1,
                    itemId = SECURE_VPN_ITEM_ID,
                    itemDrawable = R.drawable.ic_secure_vpn_icon,
                    title = getApplication<Application>().resources.getString(
                        R.string.secure_vpn_title
                    ),
                    headerType = 1,
                    shouldShowToggle = isVpnSetup(),
                    shouldShowBottomDivider = false,
                    background = R.drawable.top_rounded_corner_bg
                )
            )
        }
        // This is the only services row created with a bottom divider. The blocks below may clear
        // it.
        if (isWifiSetup()) {
            list.add(
                SettingDataModel(
                1,
                SAFE_WIFI_SCAN_ITEM_ID,
                R.drawable.ic_secure_wifi_setting_icon,
                getApplication<Application>().resources.getString(
                    R.string.wifi_scan_title
                ),
                headerType = 1,
                shouldShowToggle = isWifiSetup(),
                shouldShowBottomDivider = true
               )
            )
        }

        if (isPrimaryEmailVerified()) {
            if (isVpnVisible()) {
                // This clears the divider of whatever row was added last. For example, with Wi-Fi
                // set up, email verified and VPN visible, the Wi-Fi row loses its divider before
                // the identity row is appended. With no services rows present, the About us row is
                // the one changed.
                list[list.size - 1].shouldShowBottomDivider = false
            }
            list.add(
                SettingDataModel(
                    itemViewType = 4,
                    itemId = IDENTITY_SETTING_ITEM_ID,
                    itemDrawable = R.drawable.ic_identity_setting_item_icon,
                    title = getApplication<Application>().resources.getString(
                        R.string.identity_setting_item_title
                    ),
                    headerType = 1,
                    shouldShowToggle = isPrimaryEmailVerified(),
                    shouldShowBottomDivider = false,
                    background = R.drawable.bottom_rounded_corner_bg
                )
            )
        }
        // The toggle reflects whether cleanup setup is done, not just whether the feature is
        // visible.
        if (isPersonalDataCleanupVisible()) {
            // This uses the same last-row rule as above, but is triggered by VPN or
            // email-monitoring visibility.
            if (isVpnVisible() || isIdentityFeatureEnabled()) {
               list[list.size - 1].shouldShowBottomDivider = false
            }
            list.add(
                SettingDataModel(
                    itemViewType = 8,
                    itemId = PERSONAL_DATA_CLEANUP_SETTING_ITEM_ID,
                    itemDrawable = R.drawable.ic_pdc_setting_icon,
                    title = getApplication<Application>().resources.getString(
                        R.string.personal_data_cleanup_setting_item_title
                    ),
                    headerType = 1,
                    shouldShowToggle = isPersonalDataCleanupSetupDone(),
                    shouldShowBottomDivider = false
                )
            )
        }
        // Credit monitoring shows if the combined query over the six 1B/3B features returns true.
        // The toggle is on only after onboarding reaches "Verified".
        if (isCreditMonitoringEnabled()) {
            if (isVpnVisible() || isIdentityFeatureEnabled()) {
                list[list.size - 1].shouldShowBottomDivider = false
            }
            list.add(
                SettingDataModel(
                    itemViewType = 8,
                    itemId = CREDIT_MONITORING_SETTING_ITEM_ID,
                    itemDrawable = R.drawable.ic_creditmonitoring,
                    title = getApplication<Application>().resources.getString(
                        R.string.credit_monitoring_setting_item_title
                    ),
                    headerType = 1,
                    shouldShowToggle = isCreditMonitoringOnBoardingCompleted(),
                    shouldShowBottomDivider = false
                )
            )
            // A screen-view analytics event is published every time the list is rebuilt with
            // credit monitoring enabled, not once per screen visit.
            ScreenAnalytics(
                screenView = "settings",
                screenName = "settings",
                screenTitle = "settings_screen_main"
            ).publish()
        }


        // An empty-titled header starts the footer group, which holds the new-features row.
        list.add(
            SettingDataModel(
                itemViewType = 0,
                itemId = 0,
                itemDrawable = 0,
                title = "",
                headerType = 7
            )
        )

        list.add(
            SettingDataModel(
                1,
                NEW_FEATURES_ITEM_ID,
                R.drawable.ic_new_features_settings_icon,
                getApplication<Application>().resources.getString(
                    R.string.settings_menu_explore_new_features
                ),
                7,
                background = R.drawable.top_rounded_corner_bg
            )
        )

        // A fresh list is built on every call, so callers can mutate it freely. Repeated calls
        // re-query every flag.
        return list
    }

    fun getSubscriptionData(): SubscriptionData? {
        return subscription.getSubscriptionData()
    }


    fun getSubscriptionPackageName(): String {
        // Returns an empty string when no package info is available.
        return subscription.getPackageInfo()?.packageName ?: ""
    }

    /**
     * Returns the active label when the trial length parses to more than zero days, and an empty
     * string otherwise. A null subscription passes the literal text "null" to the helper.
     */
    fun getSubscriptionStatusName(): String {
        try {
            val data = getSubscriptionData()
            return if (SubscriptionUtils.getTotalTrialPeriodDays(data?.subLength.toString()) > 0)
                getString(R.string.subscription_active)
            else
                ""
        } catch (nfe: NumberFormatException) {
            // If the helper throws NumberFormatException, the subscription is still reported as
            // active.
            return getString(R.string.subscription_active)
        }
    }


    fun getManageSubscriptionUrl(): String {
        // Requires the field-injected vzConfigProvider to be set.
        return vzConfigProvider.getManageSubscriptionUrl()
    }


    fun isLoggedInThroughAuth0(): Boolean {
        return mStateManager.isAuthenticationThroughAuth0()
    }

    private fun isIdentityFeatureEnabled(): Boolean {
        return mFeatureManager.isFeaturesVisible(listOf(Feature.EMAIL_MONITORING))
    }

    fun isPersonalDataCleanupSetupDone(): Boolean {
        return mStateManager.isPersonalDataCleanupSetupDone()
    }

    fun isPrimaryEmailVerified(): Boolean {
        return mStateManager.isPrimaryEmailOTPVerifiedDone()
    }

    fun isVpnSetup(): Boolean {
        return mStateManager.getVpnSetupComplete()
    }

    fun isWifiSetup(): Boolean {
        return mStateManager.isFirstTimeWifiScanDone()
    }

    inner class LogoutReceiver : BroadcastReceiver() {

        /**
         * Builds the result Bundle from the broadcast and posts it with postValue, so observers
         * receive it on the main thread.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            val bundle = Bundle()
            // A missing STATUS extra is reported as "101". A null intent yields a null string
            // under STATUS.
            bundle.putString(STATUS, intent?.getIntExtra(STATUS, 101)?.toString())
            logoutLiveData.postValue(bundle)
            // The receiver unregisters itself only for ordered broadcasts. After a normal
            // broadcast it stays registered on the application context.
            if (logoutReceiver.isOrderedBroadcast) {
                context?.applicationContext?.unregisterReceiver(logoutReceiver)
            }
        }
    }

    /**
     * Logout pps account with Auth0
     * */
    fun logoutThroughAuth0(activity: Activity): LiveData<Bundle> {
        // A new LiveData is created on each call, so each caller observes only its own logout
        // result.
        val state = MutableLiveData<Bundle>()
        mAuth0Manager.logout(activity, object : Callback<Void?, AuthenticationException> {
            override fun onSuccess(payload: Void?) {
                val bundle = Bundle()
                // On success, the status is "204", the HTTP No Content code as text.
                bundle.putString(STATUS, HttpURLConnection.HTTP_NO_CONTENT.toString())
                state.postValue(bundle)
            }

            override fun onFailure(exception: AuthenticationException) {
                val bundle = Bundle()
                // On failure, the status is "0". The exception details are not passed on to
                // observers.
                bundle.putString(STATUS, 0.toString())
                state.postValue(bundle)
            }
        })
        return state
    }

}
