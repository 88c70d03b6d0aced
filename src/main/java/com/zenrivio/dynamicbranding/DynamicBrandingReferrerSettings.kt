/*
 * Stores the "branding.referrer" settings in the "Analytics" shared preferences file and reports
 * them as self-managed. On reset and on upgrade, if key "bid" is empty, it copies the branding id
 * from the legacy policy-manager storage into "bid". The companion helpers fetch the same named
 * storage through StorageManagerDelegate on every call, so callers only need a Context to read or
 * write it.
 */
package com.zenrivio.dynamicbranding

import android.content.Context
import android.text.TextUtils

import com.zenrivio.android.storage.PreferencesSettings
import com.zenrivio.android.storage.SettingsStorage
import com.zenrivio.android.storage.Storage
import com.zenrivio.android.storage.StorageManagerDelegate

/**
 * The dynamic branding referrer settings.
 */
class DynamicBrandingReferrerSettings(context: Context) : PreferencesSettings(context, "branding.referrer",
        context.getSharedPreferences("Analytics", Context.MODE_PRIVATE)) {

    /**
     * {@inheritDoc}
     */
    override fun isSelfManaged(): Boolean {
        return true
    }

    /**
     * Migrate branding id.
     */
    private fun migrateLegacyBrandingId() {
        // TextUtils.isEmpty treats a missing (null) and an empty value alike, so in both cases the
        // legacy id is looked up.
        var brandingId = getString("bid", null)
        if (TextUtils.isEmpty(brandingId)) {
            val referrer: Storage? = StorageManagerDelegate(context).getStorage(LEGACY_POLICY_MANAGER)
            // The legacy storage must be registered and be a SettingsStorage. Otherwise the cast
            // to a non-null type throws before any value is read.
            brandingId = (referrer as SettingsStorage).getString(LEGACY_PROPERTY_BRANDING_ID, null)
            if (!TextUtils.isEmpty(brandingId)) {
                // The value is written only when the legacy id is non-empty. If there is none,
                // "bid" stays empty and the check runs again at the next reset or upgrade.
                transaction().putString("bid", brandingId).commit()
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun reset() {
        super.reset()
        // Migration runs after the base reset, so "bid" is refilled from legacy storage if the
        // reset left it empty.
        migrateLegacyBrandingId()
    }

    /**
     * {@inheritDoc}
     */
    override fun upgrade(oldVersion: Long, newVersion: Long) {
        // Migration runs before the base upgrade, so that step already sees the migrated "bid".
        migrateLegacyBrandingId()
        super.upgrade(oldVersion, newVersion)
    }

    companion object {
        /**
         * Legacy policy manager referrer name.
         */
        const val LEGACY_POLICY_MANAGER = "legacy.policy_manager"

        /**
         * Legacy branding id property.
         */
        const val LEGACY_PROPERTY_BRANDING_ID = "branding_id"

        /**
         * Each helper looks up the storage again and casts it. The cast throws if
         * "branding.referrer" is not registered as a SettingsStorage.
         */
        fun setString(context: Context, key: String, value: String?) {
            val settings = StorageManagerDelegate(context).getStorage("branding.referrer") as SettingsStorage
            settings.transaction().putString(key, value).commit()
        }

        fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean {
            val settings = StorageManagerDelegate(context).getStorage("branding.referrer") as SettingsStorage
            return settings.getBoolean(key, defValue)
        }

        fun getString(context: Context, key: String, defValue: String?): String? {
            val settings = StorageManagerDelegate(context).getStorage("branding.referrer") as SettingsStorage
            return settings.getString(key, defValue)
        }

        /**
         * To check if the given key is exists or not.
         * @param context The application context.
         * @param key The key of the property being observed.
         * @return true if the property exists; false if not.
         */
        fun contains(context: Context, key: String): Boolean {
            val settings = StorageManagerDelegate(context).getStorage("branding.referrer") as SettingsStorage
            return settings.contains(key)
        }

        fun clear(context: Context) {
            val settings = StorageManagerDelegate(context).getStorage("branding.referrer") as SettingsStorage
            settings.transaction().clear().commit()
        }

        /**
         * Unlike clear, which commits a transaction that removes every key, this hands the work to
         * the storage's own reset.
         */
        fun reset(context: Context) {
            val settings = StorageManagerDelegate(context).getStorage("branding.referrer") as SettingsStorage
            settings.reset()
        }
    }
}
