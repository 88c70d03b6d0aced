/*
 * Reads SA license flags from the storage registered under STORAGE_NAME: isSNSEnabled calls
 * getBooleanConfig, which calls getConfigValue, which fetches that storage through getStorage and
 * reads the key.
 */
package com.zenrivio.sdk.sa.sdkfwc

import android.content.Context
import com.zenrivio.stp.storage.InMemoryConfigurationStorage
import com.zenrivio.stp.storage.PpConfigurationStorage
import com.zenrivio.stp.storage.Storage
import com.zenrivio.stp.storage.StorageManagerDelegate

private const val STORAGE_NAME = "sa.license.config"

object SAConfig : PpConfigurationStorage(STORAGE_NAME) {

    fun isSNSEnabled(context: Context): Boolean =
        getBooleanConfig(context, SAConfigKeys.ENABLE_SNS, false)

    private fun getBooleanConfig(context: Context, configKey: String, defValue: Boolean): Boolean {
        // A missing key gives defValue; toBoolean turns any text other than "true" (in any case)
        // into false.
        val value = getConfigValue(context, configKey) ?: return defValue
        return value.toBoolean()
    }

    private fun getConfigValue(context: Context, configKey: String): String? {
        val configStorage = getStorage(context) as InMemoryConfigurationStorage
        return configStorage.getConfigValue(configKey)
    }

    fun getStorage(context: Context?): Storage {
        // A null context throws NullPointerException here.
        return StorageManagerDelegate(context!!).getStorage(STORAGE_NAME)
    }
}
