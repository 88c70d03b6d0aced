/*
 * Decides whether legacy data needs migrating and copies legacy values into the
 * ExternalDependencyProvider. isDataMigrationRequired checks the recorded migration status first
 * and asks the legacy provider only when no status has been recorded. migrateData reads a fixed
 * set of legacy entries, drops any that are null or empty, and passes each remaining value to its
 * matching setter. clearData hands the wipe to the legacy provider.
 */
package com.android.mcafee.upgrade.repository

import android.app.Application
import com.android.mcafee.upgrade.provider.ExternalDependencyProvider
import com.android.mcafee.upgrade.provider.LegacyDataProvider
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

open class UpgradeManagerImpl @Inject constructor(
    var application: Application,
    var externalDependencyProvider: ExternalDependencyProvider,
    var legacyDataProvider: LegacyDataProvider
) : UpgradeManager {

    companion object {
        private const val TAG = "UpgradeManagerImpl"
    }

    override fun isDataMigrationRequired(): Boolean {
        val migrationStatus = externalDependencyProvider.getDataMigrationStatus()
        McLog.d(TAG, "isDataMigrationRequired : migrationStatus : $migrationStatus")
        // An empty status means no migration has been recorded, so the legacy check decides. Any
        // non-empty status counts as done only if it contains "completed"; for example, "started"
        // returns true.
        return if (migrationStatus.isEmpty()) {
            legacyDataProvider.isUpgradeRequired()
        } else {
            !migrationStatus.contains("completed")
        }
    }

    override fun clearData() {
        McLog.d(TAG, "clearData ")
        legacyDataProvider.clear()
    }

    /**
     * Each copy is skipped when its value is null or empty, so the setter for that key is never
     * called. The method returns true once all steps have run, because no step reports a failure.
     */
    override fun migrateData(): Boolean {
        val arr = arrayOf(
            "AFFILIATE_ID",
            "USER_CURRENT_TIER",
            "GLOBAL_PROVISION_ID",
            "EBIZ_ACCOUNT_ID",
            "PRODUCT_KEY"
        )
        // Every key in arr has a matching when branch, so each non-empty value is passed on. A key
        // added to arr without a branch would be read and logged but never stored.
        arr.forEach {key ->
            var value = legacyDataProvider.getQuaveVexStringData(key,"")
            McLog.d(TAG,"migrateData : key : $key, value : $value")
            value = if (value != null && value.toString().isNotEmpty()) {
                value
            } else null
            if (value != null) {
                when (key) {
                    "PRODUCT_KEY" -> {
                        externalDependencyProvider.setEncProductKey(value.toString())
                    }
                    "EBIZ_ACCOUNT_ID" -> {
                        externalDependencyProvider.setMigratedAccountId(value.toString())
                    }
                    "GLOBAL_PROVISION_ID" -> {
                        externalDependencyProvider.setProvisionId(value.toString())
                    }
                    "USER_CURRENT_TIER" -> {
                        externalDependencyProvider.setTier(value.toString())
                    }
                    "AFFILIATE_ID" -> {
                        externalDependencyProvider.setAffiliateId(value.toString())
                    }
                }
            }
        }

        // The branding and hardware IDs come from their own getters rather than the key loop, but
        // they go through the same null-or-empty filter.
        var brandingId:Any? = legacyDataProvider.getBrandingId()
        brandingId = if (brandingId != null && brandingId.toString().isNotEmpty()) {
            brandingId
        } else null
        if (brandingId != null) {
            McLog.d(TAG,"migrateData : brandingId : $brandingId")
            externalDependencyProvider.setBrandingId(brandingId.toString())
        }

        var hwId:Any? = legacyDataProvider.getHardwareId()
        hwId = if (hwId != null && hwId.toString().isNotEmpty()) {
            hwId
        } else null
        if (hwId != null) {
            McLog.d(TAG,"migrateData : hardwareId : $hwId")
            externalDependencyProvider.setMigratedDeviceId(hwId.toString())
        }

        // LICENSE_TYPE is read with getDBStringData, unlike the loop keys, which are read with
        // getQuaveVexStringData.
        var licenceType = legacyDataProvider.getDBStringData("LICENSE_TYPE")
        licenceType = if (licenceType != null && licenceType.toString().isNotEmpty()) {
            licenceType
        } else null
        if (licenceType != null) {
            McLog.d(TAG,"migrateData : licenceType : $licenceType")
            externalDependencyProvider.setLicenceType(licenceType.toString())
        }
        return true
    }
}
