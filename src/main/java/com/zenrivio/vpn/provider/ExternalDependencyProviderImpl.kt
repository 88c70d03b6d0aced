/*
 * Implements ExternalDependencyProvider by delegating stored state to AppStateManager, the country
 * code to UserInfoProvider and VPN visibility to FeatureManager. Nothing is cached, so every call
 * reflects what those stores hold at that moment.
 */
package com.zenrivio.vpn.provider

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager

class ExternalDependencyProviderImpl (
    private val appStateManager: AppStateManager,
    private val userInfoProvider: UserInfoProvider,
    private var mFeatureManager: FeatureManager
): ExternalDependencyProvider {
    override fun isVpnSetupCompleted(): Boolean = appStateManager.getVpnSetupComplete()

    override fun isSBConnectedManually() = appStateManager.isSBConnectedManually()

    override fun isVPNFeatureEnabled(): Boolean {
        return mFeatureManager.isFeatureVisible(Feature.VPN)
    }

    override fun getProvisionId(): String {
        return appStateManager.getProvisionId()
    }

    override fun reTryRequestPlanChanged(tryRequestPlanChanged: Boolean) {
        // Writes straight through to app state rather than keeping the flag in this object.
        appStateManager.setShouldReTryRequestPlanChanged(tryRequestPlanChanged)
    }

    override fun isVpnNotificationEnabled(): Boolean {
        return appStateManager.isVpnNotificationSettingPermissionEnabled()
    }

    override fun shouldSkipNotification(): Boolean {
        // Returns true unless all three checks pass. For example, if the first scan is done and
        // auto scan is on but Wi-Fi notifications are off, the result is true.
        return !(appStateManager.isFirstTimeWifiScanDone() &&
                appStateManager.getAutoWifiScanStatus() &&
                appStateManager.getWifiNotificationStatus())
    }

    override fun getAffId(): Int {
        // The stored id is text. "42" gives 42, while non-numeric or out-of-Int-range text such as
        // "3000000000" throws NumberFormatException and yields 0.
        return try {
            appStateManager.getAffId().toInt()
        } catch (e: NumberFormatException){
            0
        }
    }

    override fun getCSPAppId(): String {
        return appStateManager.getCspAppId()
    }

    override fun getCountryCode(): String {
        return userInfoProvider.getCountryCode()
    }

    override fun getDeviceId(): String {
        // Returns the same CSP client id value that getCspClientId returns.
        return appStateManager.getCspClientId()
    }

    override fun getCspClientId(): String {
        return  appStateManager.getCspClientId()
    }

    override fun autoConnect(): Boolean {
        return appStateManager.getAutoConnect()
    }

    override fun getVpnConnectionRules(): String {
       return appStateManager.getVpnProtectSettingSelectedOption()
    }


}
