/*
 * Supports the VPN setup success screen. It writes setup completion to, and reads the previous
 * country and trigger channel from, the constructor-supplied AppStateManager. It also resolves
 * country names for the connected and current location and sends celebration and completion
 * analytics. The celebration flag lives only in this instance, so a new view model starts with it
 * unset. Both analytics methods publish unconditionally.
 */
package com.zenrivio.vpn.ui.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.analytics.ScreenAnalytics
import com.zenrivio.vpn.ui.utils.CountryFlagUtils
import com.zenrivio.vpn.ui.utils.LocationDetailUtils

import javax.inject.Inject

class VpnSetupSuccessScreenViewModel @Inject constructor(
    application: Application,
    var mStateManager: AppStateManager
) :
    AndroidViewModel(application) {

    @Inject
    lateinit var mAppStateManager: AppStateManager

    /**
     * Field-injected; isFeatureEnabled throws if called before injection completes.
     */
    @Inject
    lateinit var mFeatureManager: FeatureManager

    /**
     * Kept in memory only, not in AppStateManager.
     */
    private var celebrationShown: Boolean = false

    companion object {
        private const val TAG = "VpnSetupSuccessScreenViewModel"
    }

    fun setVpnConnected(vpnConnected: Boolean) {
        mStateManager.isVpnSetupComplete = vpnConnected
    }

    fun getConnectedCountryName(): String {
        // Looks up the stored previous country in CountryFlagUtils.countryMap and returns the
        // second component of the entry. A missing key or a null component makes the !! throw,
        // which the catch turns into "".
        return try {
            val country = mStateManager.mPreviousCountry
            val countryName = CountryFlagUtils.countryMap.get(country)
            countryName?.second!!
        } catch (e: Exception) {
            ""
        }
    }

    fun getCurrentCountryName(): String {
        // Builds the name from the device's current country code through LocationDetailUtils.
        val countryCode = LocationDetailUtils.getCurrentCountryCode(getApplication<Application>())
        return LocationDetailUtils.getCountryName(countryCode);
    }

    fun setCelebrationShown() {
        celebrationShown = true
    }

    fun getTriggerChannel(): String {
        return mStateManager.triggerChannel
    }

    fun resetTriggerChannel() {
        // Cleared to an empty string, so getTriggerChannel returns "" until something sets it
        // again.
        mStateManager.triggerChannel = ""
    }

    fun isFeatureEnabled(feature: Feature): Boolean {
        return mFeatureManager.isFeatureVisible(feature)
    }

    /**
     * Stays true until setCelebrationShown is called on this same instance.
     */
    fun isCelebrationNotShown(): Boolean {
        return !celebrationShown
    }

    //sending analytics event for vpn setup success celebration screen
    fun sendCelebrationAnalyticsEvent() {
        McLog.d(TAG, "Sending Vpn Setting celebration analytics event")
        // Unlike the setup screen events, this one is not gated on a feature flag.
        ScreenAnalytics(
            "celebration",
            "vpn",
            "engagement",
            "bottom_sheet",
            "bottom_sheet",
            "vpn_setup_complete_celebration_protection_score",
            null,interactive=false,null,
            "vpn_setup"
        ).publish()
    }

    //sending analytics event for vpn setup complete protection score screen
    fun sendVPNCompletedProtectionScoreEvent() {
        McLog.d(TAG, "Sending Vpn Completed psore analytics event")
        ScreenAnalytics(
            "setup_complete",
            "vpn",
            "engagement",
            "manual",
            "details",
            "vpn_setup_complete_protection_score",
            null,interactive=false,null,
            "vpn_setup"
        ).publish()
    }

}
