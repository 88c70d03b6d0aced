/*
 * Resolves how many one-time breach scans an asset type allows, keeping the count in DwmSettings
 * and falling back to the license configuration storage. getConfigKey maps the asset type to a
 * key. getOneTimeScanValue reads settings first; on a miss it reads the license value and writes
 * it back, so later calls skip the license lookup. setOneTimeScanValue overwrites the settings
 * copy.
 */
package com.zenrivio.dwm.sdkfwc

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.zenrivio.android.debug.McLog
import com.zenrivio.dwm.data.asset.AssetType
import com.zenrivio.stp.storage.InMemoryConfigurationStorage
import com.zenrivio.stp.storage.PpConfigurationStorage
import com.zenrivio.stp.storage.Storage
import com.zenrivio.stp.storage.StorageManagerDelegate

/**
 * This class used for fetching configuration for DWM capability.
 * This also provides singleton instance for @com.zenrivio.stp.storage.Storage.
 */
object DwmConfig : PpConfigurationStorage("dwm.license.config") {

    private const val TAG = "DwmConfig"
    private const val STORAGE_NAME = "dwm.license.config"

    /**
     * Only EMAIL and PHONE are supported. Any other asset type throws IllegalArgumentException,
     * which propagates out of both scan-count methods.
     */
    fun getConfigKey(assetType: AssetType): String =
        when (assetType) {
            AssetType.EMAIL -> DwmConfigKeys.ONE_TIME_SCAN
            AssetType.PHONE -> DwmConfigKeys.ONE_TIME_SCAN_PHONE
            else -> throw IllegalArgumentException(com.zenrivio.stp.exception.Error.DWM_ASSET_NOT_SUPPORTED.message)
        }


    /**
     * Method to fetch the config value
     */
    @VisibleForTesting
    fun getConfigValue(context: Context, configKey: String): String? {
        // The cast throws if the named storage is not an InMemoryConfigurationStorage.
        val storage = getStorage(context) as InMemoryConfigurationStorage
        return if (storage.contains(configKey))
            storage.getConfigValue(configKey)
        else {
            McLog.d(TAG, "Config key not found: $configKey")
            "0"
        }
    }

    fun getOneTimeScanValue(context: Context, assetType: AssetType): Int {
        val key = getConfigKey(assetType)
        var value = 0

        if (DwmSettings.contains(context, key)) {
            value = DwmSettings.getOneTimeScanValue(context, key)
            McLog.d(TAG, "getOneTimeScanValue: $key and value: $value")
        } else {
            val configValue = getConfigValue(context, key)
            // A missing key yields "0", and a non-numeric value yields null from toIntOrNull, so
            // both end up as zero scans.
            value = configValue?.toIntOrNull() ?: 0
            McLog.d(TAG, "getOneTimeScanValue: $key and value fetched from license file: $value")
            // Once this key is stored in settings, the settings value is returned and the license
            // storage is no longer read for it.
            DwmSettings.setOneTimeScanValue(context, key, value)
        }
        return value
    }

    /**
     * Method to fetch instance for @Storage
     */
    fun getStorage(context: Context?): Storage {
        return StorageManagerDelegate(context!!).getStorage(STORAGE_NAME)
    }

    /**
     * Sets the number of one time scans remaining for the given asset type
     */
    fun setOneTimeScanValue(context: Context, assetType: AssetType, value: Int) {
        val key = getConfigKey(assetType)
        DwmSettings.setOneTimeScanValue(context, key, value)
    }
}
