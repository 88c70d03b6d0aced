/*
 * Maps incoming setting key and value strings onto AppStateManager fields. updateSetting first
 * handles an optional client-prefixed key, dropping the update when the client id differs from the
 * stored CSP client id. It then dispatches on the bare key, and a few keys go through private
 * helpers that translate the value or derive extra state. Keys not listed are ignored without
 * error.
 */
package com.zenrivio.pps.settings

import android.text.TextUtils
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.pps.settings.dagger.SettingsScope
import javax.inject.Inject

@SettingsScope
class SettingsUpdateManager @Inject constructor(private val mAppStateManager: AppStateManager) {

    fun updateSetting(key: String, value: String) {
        log("$key = $value")
        var _key = key
        // Keys of the form "_<clientId>_<name>" only apply to the matching CSP client
        if (_key.startsWith('_')) {
            // Example: "_abc_sms_enabled" yields client id "abc"; it is applied only if
            // getCspClientId returns "abc", and then becomes "sms_enabled".
            if (_key.removePrefix("_").substringBefore('_') != mAppStateManager.getCspClientId()) {
                return
            }
            _key = _key.removePrefix("_").substringAfter('_')
        }
        log("$_key = $value")
        // toBoolean gives true only for "true" in any case, and any other text gives false; the
        // dws_threat_count value goes through toInt, which throws NumberFormatException on
        // non-numeric text.
        when (_key) {
            "sms_enabled" -> mAppStateManager.setSMSEnabled(value.toBoolean())
            "auto_connect" -> updateVpnProtectOption(value)
            "initial_scan_performed" -> mAppStateManager.setInitialScanPerformed(value.toBoolean())
            "preferred_sms" -> updatePhoneNumber(value)
            "preferred_email" -> mAppStateManager.setEmail(value)
            "dws_threat_count" -> mAppStateManager.setDwsThreatCount(value.toInt())
            "primary_email_verification_done" -> mAppStateManager.setPrimaryEmailOTPVerifiedDone(value.toBoolean())
            "is_navigated_to_web_view" -> mAppStateManager.setNavigatedToWebView(value.toBoolean())
            "subscription_plan" -> mAppStateManager.setSubscriptionPlan(value)
        }
    }

    /**
     * The phone-added flag is derived from the same value, so an empty number clears it.
     */
    private fun updatePhoneNumber(value: String) {
        mAppStateManager.setPhoneNumber(value)
        mAppStateManager.setPhoneNumberAdded(!TextUtils.isEmpty(value))
    }

    private fun updateVpnProtectOption(value: String) {
        // Server values are translated into the app's internal option names; any other value
        // leaves the stored option unchanged.
        when (value) {
            "always_on" -> {
                mAppStateManager.setVpnProtectSettingSelectedOption("All_The_Time_VPN")
            }
            "manually" -> {
                mAppStateManager.setVpnProtectSettingSelectedOption("Turn_On_When_Vpn_Need")
            }
            "unsecured_wifi" -> {
                mAppStateManager.setVpnProtectSettingSelectedOption("Weak_Wifi_Security")
            }
        }
    }

    private fun log(value: String) {
        McLog.d(TAG, value)
    }

    companion object {
        private const val TAG = "SettingsUpdateManager"
    }
}
