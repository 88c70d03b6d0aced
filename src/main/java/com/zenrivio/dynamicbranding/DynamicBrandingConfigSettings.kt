/*
 * Keeps the dynamic-branding settings in an encrypted preference store named by STORAGE_NAME. An
 * instance is built with an encryptor, and on upgrade it copies values from the legacy config
 * storage and the legacy policy storage into the new store. The companion helpers read and write
 * the same store by name through StorageManagerDelegate, without needing an instance.
 */
package com.zenrivio.dynamicbranding

import android.content.Context
import android.text.TextUtils
import com.zenrivio.android.storage.EncryptedPreferencesSettings
import com.zenrivio.android.storage.SettingsStorage
import com.zenrivio.android.storage.StorageEncryptor
import com.zenrivio.android.storage.StorageManagerDelegate
import com.zenrivio.dynamicbranding.DynamicBrandingConstants.Config.STORAGE_NAME

/**
 * DynamicBranding config settings class.
 */
class DynamicBrandingConfigSettings : EncryptedPreferencesSettings {

    constructor(aContext: Context, aStorageEncryptor: StorageEncryptor) : super(aContext, STORAGE_NAME, aStorageEncryptor)

    companion object {
        // Each helper builds a new StorageManagerDelegate and casts the storage it looks up with
        // as, which throws if that storage is not a SettingsStorage.
        fun getString(context: Context, key: String, defValue: String?): String? {
            val storage = StorageManagerDelegate(context).getStorage(STORAGE_NAME) as SettingsStorage
            return storage.getString(key, defValue)
        }

        fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean {
            val storage = StorageManagerDelegate(context).getStorage(STORAGE_NAME) as SettingsStorage
            return storage.getBoolean(key, defValue)
        }

        fun getInt(context: Context, key: String, defValue: Int): Int {
            val storage = StorageManagerDelegate(context).getStorage(STORAGE_NAME) as SettingsStorage
            return storage.getInt(key, defValue)
        }

        fun setString(context: Context, key: String, value: String?) {
            val storage = StorageManagerDelegate(context).getStorage(STORAGE_NAME) as SettingsStorage
            // Each setter commits its own transaction, so writing several keys this way means one
            // commit per key.
            storage.transaction().putString(key, value).commit()
        }

        fun setInt(context: Context, key: String, value: Int) {
            val storage = StorageManagerDelegate(context).getStorage(STORAGE_NAME) as SettingsStorage
            storage.transaction().putInt(key, value).commit()
        }

        fun reset(context: Context) {
            val storage = StorageManagerDelegate(context).getStorage(STORAGE_NAME) as SettingsStorage
            storage.reset()
        }
    }

    override fun isSelfManaged(): Boolean {
        return true
    }

    /**
     * The base upgrade runs first and the migration second, so the legacy values are written after
     * the superclass step has finished.
     */
    override fun upgrade(oldVersion: Long, newVersion: Long) {
        super.upgrade(oldVersion, newVersion)

        //migrate values from the legacy config manager
        migrateLegacySettings()
    }

    private fun migrateLegacySettings() {
        // All migrated values go through this one writer and are committed together at the end.
        val writer = transaction()

        //migrate branding url
        if (!contains(DynamicBrandingConstants.Config.PROPERTY_BRANDING_URL)) {
            var value = (StorageManagerDelegate(context).getStorage(DynamicBrandingConstants.Config.DEFAULT_CONFIG_STORAGE) as SettingsStorage).getString("BRANDING_URL", null)
            if (!TextUtils.isEmpty(value)) {
                writer.putString(DynamicBrandingConstants.Config.PROPERTY_BRANDING_URL, value)
            }
        }

        //migrate secondary url
        if (!contains(DynamicBrandingConstants.Config.PROPERTY_SECONDARY_BRANDING_URL)) {
            val value: String? = (StorageManagerDelegate(context).getStorage(DynamicBrandingConstants.Config.DEFAULT_CONFIG_STORAGE) as SettingsStorage).getString("RESOURCE_LOADING_URL", null)
            if (!TextUtils.isEmpty(value)) {
                writer.putString(DynamicBrandingConstants.Config.PROPERTY_SECONDARY_BRANDING_URL, value)
            }
        }

        //migrate force branding
        if (!contains(DynamicBrandingConstants.Config.PROPERTY_FORCE_BRANDING)) {
            val value: String? = (StorageManagerDelegate(context).getStorage(DynamicBrandingConstants.Config.DEFAULT_CONFIG_STORAGE) as SettingsStorage).getString("FORCE_BRANDING", null)
            if (!TextUtils.isEmpty(value)) {
                // The legacy flag is stored as text. toBoolean gives true only for "true" in any
                // letter case, so "yes" or "1" become false.
                writer.putBoolean(DynamicBrandingConstants.Config.PROPERTY_FORCE_BRANDING, value.toBoolean())
            }
        }

        //upgrade existing user
        if (TextUtils.isEmpty(getString(DynamicBrandingConstants.Config.PROPERTY_CONTENT_VERSION, null))) {
            val storage = StorageManagerDelegate(context).getStorage("legacy.policy_manager") as SettingsStorage
            val isOlduser = storage.getBoolean("Activated", false)
            if (isOlduser) {
                writer.putString(DynamicBrandingConstants.Config.PROPERTY_CONTENT_VERSION, "upgraded")
            }
        }

        writer.commit()
    }
}
