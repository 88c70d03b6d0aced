package com.telteno.common.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * String values kept encrypted in a preferences file named [name]: keys and values are encrypted
 * with a master key held in the Android keystore, so the file is unreadable without it. Values
 * are stored under the ids of their keys; a missing value reads as null.
 */
open class EncryptedStorage<K : StorageKey>(context: Context, name: String) {

    private val preferences: SharedPreferences = EncryptedSharedPreferences.create(
        context.applicationContext,
        name,
        MasterKey.Builder(context.applicationContext)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )

    operator fun get(key: K): String? = preferences.getString(key.id.toString(), null)

    operator fun set(key: K, value: String?) {
        preferences.edit().putString(key.id.toString(), value).apply()
    }

    /** Removes every stored value. */
    open fun reset() {
        preferences.edit().clear().apply()
    }
}
