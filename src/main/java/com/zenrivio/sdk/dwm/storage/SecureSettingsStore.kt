/*
 * Wraps an encrypted shared-preferences file named dwm_sdk_preference behind string get and put
 * methods, shared through one lazily created instance. If opening the file throws, the error is
 * logged and the store stays unopened. Reads then return the default and writes are dropped.
 */
package com.zenrivio.sdk.dwm.storage

import android.content.Context
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.storage.OldEncryptionStrategy
import com.zenrivio.android.storage.SecuredSharedPreference
import com.zenrivio.android.storage.SettingsStorage

class SecureSettingsStore(context: Context) {
    private var securedPreferences: SecuredSharedPreference? = null

    init {
        /* using old security strategy so as to have the older sdk working as expected */
        try {
            securedPreferences = SecuredSharedPreference(
                context, "dwm_sdk_preference",
                OldEncryptionStrategy.SECURITY_CRYPTO_ENCRYPTED
            )
        } catch (e: Exception) {
            McLog.e(
                "DWMTechSdk",
                "Error in initializing dwm sdk securedSharedPreference " + e.message
            )
        }
    }

    fun getString(key: String, defValue: String? = ""): String? {
        var value = defValue
        if (null != securedPreferences) {
            // A stored null also falls back to defValue, so the default is returned whenever no
            // value is read.
            value = securedPreferences!!.getString(key, defValue) ?: defValue
        }
        return value
    }

    fun putString(key: String, value: String?) {
        if (null != securedPreferences) {
            val myEditor: SettingsStorage.Transaction? = securedPreferences!!.transaction()
            // If transaction() returns null, the write is skipped without any error.
            myEditor?.putString(key, value)?.commit()
        }
    }

    companion object {
        /**
         * The field is volatile so that a thread reading it outside the lock sees a fully
         * published instance during the double-checked creation below.
         */
        @Volatile
        private var sharedInstance: SecureSettingsStore? = null
        val factory = Factory2()

        class Factory2 {
            fun getOrCreate(context: Context): SecureSettingsStore {
                if (sharedInstance == null) {
                    synchronized(this) {
                        if (sharedInstance == null) {
                            sharedInstance = SecureSettingsStore(context)
                        }
                    }
                }

                return sharedInstance!!
            }
        }
    }
}
