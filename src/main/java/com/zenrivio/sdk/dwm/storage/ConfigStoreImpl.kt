/*
 * Reads SDK configuration values from the shared SecureSettingsStore and turns a missing value
 * into an empty string. The factory creates a single instance lazily.
 */
package com.zenrivio.sdk.dwm.storage

import android.annotation.SuppressLint
import android.content.Context

class ConfigStoreImpl(context: Context) : StorageKeyProvider {
    private val preferences: SecureSettingsStore = SecureSettingsStore.factory.getOrCreate(context)

    override fun getStorageKey(): String {
        // This is empty when the key is absent or when the secure store failed to open.
        return preferences.getString("agent_source") ?: ""
    }

    val baseUrl: String
        get() = preferences.getString("base_url") ?: ""

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var sharedInstance: ConfigStoreImpl? = null
        val factory = Factory()

        class Factory {
            // Creation is double-checked, and once an instance exists the context passed to later
            // calls is ignored.
            fun getOrCreate(context: Context): ConfigStoreImpl {
                if (sharedInstance == null) {
                    synchronized(this) {
                        if (sharedInstance == null) {
                            sharedInstance = ConfigStoreImpl(context)
                        }
                    }
                }

                return sharedInstance!!
            }
        }
    }
}
