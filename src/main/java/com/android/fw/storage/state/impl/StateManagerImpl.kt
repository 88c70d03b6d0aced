/*
 * Maps each StateManager getter and setter onto EncryptedPreferencesSettings. Reads pass the key
 * and default straight through. Each write opens a transaction, puts a single value and applies
 * it. The class is open, so subclasses can change single operations.
 */
package com.android.fw.storage.state.impl

import com.android.mcafee.storage.state.StateManager
import com.zenrivio.android.storage.EncryptedPreferencesSettings

import javax.inject.Inject

open class StateManagerImpl @Inject constructor(mSettingsStorage: EncryptedPreferencesSettings) : StateManager {
    /**
     * Public and mutable, so the backing storage can be swapped after construction; every later
     * call then uses the new storage.
     */
    var mSettingsStorage: EncryptedPreferencesSettings = mSettingsStorage

    override fun getBoolean(key: String, defaultValve: Boolean): Boolean = mSettingsStorage.getBoolean(key, defaultValve)

    override fun getFloat(key: String, defaultValve: Float): Float = mSettingsStorage.getFloat(key, defaultValve)

    override fun getInt(key: String, defaultValve: Int): Int = mSettingsStorage.getInt(key, defaultValve)

    override fun getLong(key: String, defaultValve: Long): Long = mSettingsStorage.getLong(key, defaultValve)

    /**
     * The Elvis fallback turns a null from storage into the default, which keeps the return type
     * non-null; for example, getString("k", "x") gives "x" if storage returns null.
     */
    override fun getString(key: String, defaultValve: String): String = mSettingsStorage.getString(key, defaultValve) ?: defaultValve

    /**
     * Uses the same fallback as getString, so a null set from storage becomes defaultValve.
     */
    override fun getStringSet(key: String, defaultValve: Set<String>): Set<String> = mSettingsStorage.getStringSet(key, defaultValve) ?: defaultValve

    /**
     * Each setter applies its own transaction, so setting two keys takes two separate apply calls
     * that are not grouped together.
     */
    override fun setBoolean(key: String, value: Boolean) {
        mSettingsStorage.transaction().putBoolean(key, value).apply()
    }

    override fun setFloat(key: String, value: Float) {
        mSettingsStorage.transaction().putFloat(key, value).apply()
    }

    override fun setInt(key: String, value: Int) {
        mSettingsStorage.transaction().putInt(key, value).apply()
    }

    override fun setLong(key: String, value: Long) {
        mSettingsStorage.transaction().putLong(key, value).apply()
    }

    override fun setString(key: String, value: String) {
        mSettingsStorage.transaction().putString(key, value).apply()
    }

    override fun setStringSet(key: String, value: Set<String>) {
        mSettingsStorage.transaction().putStringSet(key, value).apply()
    }
}
