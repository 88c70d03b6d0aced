/*
 * Gathers account, device and product state into string flags for ExternalDataProvider, which is
 * handed to the card detail list service. Most flags are "1" or "0". The values come from
 * persisted state in AppStateManager, feature visibility in FeatureManager, runtime state in
 * AppLocalStateManager, permission checks in PermissionUtils and UserInfoProvider. Every getter
 * reads its source on each call and nothing is cached, so results reflect state at call time.
 * isWifiConnected is the one member that returns a Boolean rather than a string.
 */
package com.android.mcafee.ngm.msging.providers

import android.os.Build
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.PermissionUtils
import javax.inject.Inject

class ExternalDataProviderImpl @Inject constructor(private val appStateManager: AppStateManager,
                                                   private val featureManager: FeatureManager,
                                                   private val appLocalStateManager: AppLocalStateManager,
                                                   private val userInfoProvider: UserInfoProvider,
                                                   private val permissionUtils: PermissionUtils) : ExternalDataProvider {
    override fun getAffId(): String {
        return appStateManager.getAffId()
    }
    override fun getAppId(): String {
        return appStateManager.getCspAppId()
    }
    override fun getAvScanStatus(): String {
        return if(appStateManager.isFirstTimeVSMScanDone()) {
            "1"
        } else {
            "0"
        }
    }
    override fun getAvThreatStatus(): String {
        // Either source of threats sets the flag: a total threat count of 0 still gives "1" when
        // threats remain from the onboarding scan.
        return if (appStateManager.getVsmTotalThreatCount() > 0 || appStateManager.isThreatRemainingOnboardScan()) {
            "1"
        } else {
            "0"
        }
    }
    override fun getCSPClientId(): String {
        return appStateManager.getCspClientId()
    }
    override fun getEventCode(): String {
        // Only states 3 and 2 map to event codes. Any other wifiState value gives an empty string
        // rather than a code.
        val status = when (appLocalStateManager.wifiState) {
            3 -> "unsecured_wifi"
            2 -> "network_attack"
            else -> ""
        }
        return status
    }
    override fun getGlobalReferenceId(): String {
        return appStateManager.getGrid()
    }
    override fun getIdProtectionEnabledStatus(): String {
        // Both monitoring features are passed in one call, so how they combine depends on
        // FeatureManager.isFeaturesVisible.
        return if (featureManager.isFeaturesVisible(listOf(Feature.EMAIL_MONITORING, Feature.PHONE_MONITORING))) {
            "1"
        } else {
            "0"
        }
    }
    override fun getNotificationEnabled(): String {
        // Below Android 13 (TIRAMISU) the result follows the app's notification setting. On 13 and
        // later it is always "1" without checking.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (!permissionUtils.isNotificationsEnabled()) {
                return "0"
            }
            "1"
        } else {
            "1"
        }
    }
    override fun getProductSafeBrowsingStatus(): String {
        return if (featureManager.isFeatureVisible(Feature.SAFE_BROWSING)) {
            "1"
        } else {
            "0"
        }
    }
    override fun getProductVsStatus(): String {
        return if (featureManager.isFeatureVisible(Feature.ANTIVIRUS)) {
            "1"
        } else {
            "0"
        }
    }
    override fun getProductVersion():String{
        // A fixed value, not read from the build or package info.
        return "1"
    }
    override fun getProductWifiStatus(): String {
        return if (featureManager.isFeatureVisible(Feature.WIFI_SCAN)) {
            "1"
        } else {
            "0"
        }
    }
    override fun getProvisionId(): String {
        return appStateManager.getProvisionId()
    }
    override fun getSafeBrowsingSetupStatus(): String {
        return if (appStateManager.isSafeBrowsingSetupCompleted()) {
            "1"
        } else {
            "0"
        }
    }
    override fun getStoragePermissionStatus(): String {
        return if (permissionUtils.isStoragePermissionGranted()) {
            "1"
        } else {
            "0"
        }
    }

    override fun getVPNConnectedStatus(): String {
        return if (appLocalStateManager.isVPNConnected) {
            "1"
        } else {
            "0"
        }
    }
    override fun getVPNEnabledStatus(): String {
        return if (featureManager.isFeatureVisible(Feature.VPN)) {
            "1"
        } else {
            "0"
        }
    }
    override fun getVPNPreference(): String {
        // The stored option string is passed through unchanged, unlike the neighbouring flags.
        return appStateManager.getVpnProtectSettingSelectedOption()
    }
    override fun getVPNSetupStatus(): String {
        return if (appStateManager.getVpnSetupComplete()) {
            "1"
        } else {
            "0"
        }
    }
    override fun getWifiScanStatus(): String {
        return if (appStateManager.isFirstTimeWifiScanDone()) {
            "1"
        } else {
            "0"
        }
    }
    override fun isEmailVerificationRequiredAndBreachesFound(): String {
        // This flag and the next are complementary only while the primary email is unverified and
        // the initial scan is done. For example, a DWS threat count of 3 gives "1" here and "0"
        // below, while a count of 0 gives the reverse. If the email is verified or no scan has
        // run, both return "0".
        return if (!appStateManager.isPrimaryEmailOTPVerifiedDone()) {
            if (appStateManager.isInitialScanPerformed()) {
                if (appStateManager.getDwsThreatCount() <= 0) {
                    "0"
                } else "1"
            } else "0"
        } else "0"
    }
    override fun isEmailVerificationRequiredAndNoBreachesFound(): String {
        return if (!appStateManager.isPrimaryEmailOTPVerifiedDone()) {
            if (appStateManager.isInitialScanPerformed()) {
                if (appStateManager.getDwsThreatCount() <= 0) {
                    "1"
                } else "0"
            } else "0"
        } else "0"
    }

    override fun isLocationPermissionEnabled(): String {
        return if(permissionUtils.isLocationPermissionEnabled()){
            "1"
        } else {
            "0"
        }
    }
    override fun isOnBoardingScanSkipped(): String {
        // This is the inverse of isInitialScanPerformed: "1" means the initial scan has not been
        // performed.
        if (appStateManager.isInitialScanPerformed()) {
            return "0"
        }
        return "1"
    }
    override fun isPrimaryEmailMonitoringEnabled(): String {
        return if (appStateManager.isPrimaryEmailOTPVerifiedDone()) {
            "1"
        } else {
            "0"
        }
    }
    override fun isSecondaryEmailMonitoringEnabled(): String {
        // Always "0" regardless of account state.
        return "0"
    }
    override fun isWifiConnected(): Boolean {
        // Returns the raw value from UserInfoProvider instead of a "1"/"0" string.
        return userInfoProvider.getWifiConnected()
    }
}
