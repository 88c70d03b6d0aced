/*
 * Extends the base migration with more legacy values and settings. migrateData first runs the base
 * copy. It then calls setAffiliateId again with an ID parsed from AFFID_SKU_PAIR, and
 * setProvisionId again with provision_id, when those entries are present. It also stores a
 * referrer product key from "pk". Last, it copies the VPN, notification and Wi-Fi scan
 * preferences.
 */
package com.android.mcafee.upgrade.repository

import android.app.Application
import android.text.TextUtils
import com.android.mcafee.upgrade.provider.ExternalDependencyProvider
import com.android.mcafee.upgrade.provider.LegacyDataProvider
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class VZUpgradeManagerImpl @Inject constructor(
     var mApplication: Application,
     var mExternalDependencyProvider: ExternalDependencyProvider,
     var mLegacyDataProvider: LegacyDataProvider
) : UpgradeManagerImpl(mApplication, mExternalDependencyProvider, mLegacyDataProvider) {

    companion object {
        private const val TAG = "VZUpgradeManagerImpl"
    }

    override fun migrateData(): Boolean {
        // This runs first, so the setAffiliateId and setProvisionId calls below come after the
        // base calls for the same fields. The base result is ignored because the base always
        // returns true.
        super.migrateData()

        var value = legacyDataProvider.getDBStringData("AFFID_SKU_PAIR")
        value = if (value != null && value.toString().isNotEmpty()) {
            value
        } else null
        if (value != null) {
            // A stored value that splits into fewer than four parts gives an empty string, and
            // that empty string is still passed to setAffiliateId.
            val affiliateId = parseAffiliateId(value.toString())
            McLog.d(TAG,"setting affId: $affiliateId")
            externalDependencyProvider.setAffiliateId(affiliateId)

        }

        var productKey = legacyDataProvider.getDBStringData("pk")
        productKey = if (productKey != null && productKey.toString().isNotEmpty()) {
            productKey
        } else null
        if (productKey != null) {
            externalDependencyProvider.setReferrerProductKey(productKey.toString())
        }

        // The entry is read with an empty default, so a missing entry is treated like an empty one
        // and skipped.
        var provisionId = legacyDataProvider.getQuaveVexStringData("provision_id", "")
        provisionId = if (provisionId != null && provisionId.toString().isNotEmpty()) {
            provisionId
        } else null
        if (provisionId != null) {
            externalDependencyProvider.setProvisionId(provisionId.toString())
        }

        // These three steps run on every migration, whatever the values above were. Each one
        // passes its own default to the legacy boolean read.
        applyWifiProtectSetting()
        syncNotifyPrefs()
        applyWifiScanSetting()
        return true
    }

    /**
     * Splits the stored value on '-' and ',' and returns its first entry when there
     * are at least four entries and the first one is not empty, else an empty string.
     */
    private fun parseAffiliateId(affId: String): String {
        McLog.d(TAG,"affId : $affId")

        // For example, "123-abc-x,y" splits into [123, abc, x, y], four entries, and returns
        // "123". "123-abc" gives only two entries and returns an empty string.
        val list = affId.split("-", ",")
        return if (list.size >= 4 && !TextUtils.isEmpty(list.first()))
            list.first()
        else ""
    }

    private fun syncNotifyPrefs() {
        legacyDataProvider.let {
            // Both preferences default to true when read, and both are always written, so the
            // external provider receives a value even when no legacy entry exists.
            val emailNotifyPref = it.getQuaveVexBooleanData("EMAIL_NOTIFY_PREF", true)
            val pushNotifyPref = it.getQuaveVexBooleanData("PUSH_NOTIFY_PREF", true)

            externalDependencyProvider.setEmailNotifyPref(emailNotifyPref)
            externalDependencyProvider.setPushNotifyPref(pushNotifyPref)
        }
    }

    private fun applyWifiProtectSetting() {
        legacyDataProvider.let {
            val isWiFiProtectEnabled = it.getQuaveVexBooleanData("VZVPNSettingsProtectWifi", false)
            McLog.d("VZUpgrade","isWiFiProtectEnabled: $isWiFiProtectEnabled")
            // The setting is written only when the flag is true. A false flag leaves the external
            // VPN option as it was.
            if (isWiFiProtectEnabled) {
                externalDependencyProvider.setVPNProtectOptionSetting("All_The_Time_VPN")
            }
        }
    }

    private fun applyWifiScanSetting() {
        legacyDataProvider.let {
            // Unlike the protect flag, this value is written whether it is true or false, and the
            // read defaults to true.
            val isWifiScanEnabled = it.getQuaveVexBooleanData("userSelectedWiFiProtectionOn", true)
            McLog.d("VZUpgrade","isWifiScanEnabled: $isWifiScanEnabled")
            externalDependencyProvider.setAutoWifiScanStatus(isWifiScanEnabled)
        }
    }
}
