/*
 * Stores each personal data cleanup response as a JSON string under its own key in the encrypted
 * settings. Every getter goes through read and every setter through write, so the five keys below
 * are the only ones this class reads or writes by name.
 */
package com.zenrivio.pdc.impl.storage.impl

import android.app.Application
import com.zenrivio.android.storage.EncryptedPreferencesSettings
import com.zenrivio.pdc.impl.storage.ModuleStateManager

/**
 * Keeps the personal data cleanup responses in the encrypted "pdc_config" settings.
 */
class ModuleStateManagerImpl(
    private val application: Application,
    private val settings: EncryptedPreferencesSettings
) : ModuleStateManager {

    /**
     * A missing key and a stored null both come back as "", which callers take to mean nothing is
     * saved.
     */
    private fun read(key: String): String = settings.getString(key, "") ?: ""

    private fun write(key: String, json: String) {
        settings.transaction().putString(key, json).apply()
    }

    override fun getUserProfile(): String = read(KEY_USER_PROFILE)

    override fun saveUserProfile(json: String) = write(KEY_USER_PROFILE, json)

    override fun getDataBrokers(): String = read(KEY_DATA_BROKERS)

    override fun saveDataBrokers(json: String) = write(KEY_DATA_BROKERS, json)

    override fun getGetScanResult(): String = read(KEY_GET_SCAN_RESULT)

    override fun saveGetScanResult(json: String) = write(KEY_GET_SCAN_RESULT, json)

    override fun getScanResult(): String = read(KEY_SCAN_RESULT)

    override fun saveScanResult(json: String) = write(KEY_SCAN_RESULT, json)

    override fun getUserDataLimit(): String = read(KEY_USER_DATA_LIMIT)

    override fun saveUserDataLimit(json: String) = write(KEY_USER_DATA_LIMIT, json)

    /**
     * clear() removes every entry in these settings in one transaction, including entries that
     * none of the keys below names.
     */
    override fun reset() {
        settings.transaction().clear().apply()
    }

    companion object {
        private const val KEY_USER_PROFILE = "pdc_user_profile"
        private const val KEY_DATA_BROKERS = "pdc_data_brokers"
        private const val KEY_GET_SCAN_RESULT = "pdc_get_scan_result"
        private const val KEY_SCAN_RESULT = "pdc_scan_result"
        private const val KEY_USER_DATA_LIMIT = "pdc_user_data_limit"
    }
}
