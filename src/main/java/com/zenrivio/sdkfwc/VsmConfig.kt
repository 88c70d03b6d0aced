package com.zenrivio.sdkfwc

import android.content.Context
import com.zenrivio.stp.storage.InMemoryConfigurationStorage
import com.zenrivio.stp.storage.PpConfigurationStorage
import com.zenrivio.stp.storage.Storage
import com.zenrivio.stp.storage.StorageManagerDelegate

/**
 * Vsm configuration and storage manager.
 *
 */
object VsmConfig: PpConfigurationStorage("vsm.license.config") {
    /**
     * Must stay the same as the name passed to PpConfigurationStorage above, so that both refer to
     * one store.
     */
    private const val STORAGE_NAME = "vsm.license.config"

    private fun getConfigValue(context: Context, configKey: String): String? {
        return (getStorage(context) as InMemoryConfigurationStorage).getConfigValue(configKey)
    }

    /**
     * Returns the settings storage.
     *
     * @return the Vsm's configuration as [Storage] instance
     */
    fun getStorage(context: Context): Storage {
        return StorageManagerDelegate(context).getStorage(STORAGE_NAME)
    }

    /**
     * return the app's MCS tracing settings
     *
     * @return if mcs tracing enabled
     */
    fun isMcsTracerEnabled(context: Context): Boolean {
        val res = getConfigValue(context, VsmConfigKeys.IS_MCS_TRACING_ENABLED)
        // Only a case-insensitive "true" turns the option on; a missing value or any other text
        // counts as off.
        return res != null && res.equals("true", true)
    }

    /**
     * return the app's logger settings
     *
     * @return if logger enabled
     */
    fun isLoggerEnabled(context: Context): Boolean {
        val res = getConfigValue(context, VsmConfigKeys.LOGGER_INFO)
        // Follows the same rule as the tracer flag: a null value or any text other than "true"
        // turns logging off.
        return res != null && res.equals("true", true)
    }
}
