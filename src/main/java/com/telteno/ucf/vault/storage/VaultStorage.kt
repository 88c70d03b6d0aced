package com.telteno.ucf.vault.storage

import android.content.Context
import android.content.SharedPreferences

/** What the vault keeps on the device besides the SDK's data: flags and settings by key. */
class VaultStorage(private val preferences: SharedPreferences) {
    constructor(context: Context) : this(context.getSharedPreferences("vault_storage", Context.MODE_PRIVATE))

    fun getBoolean(key: String, default: Boolean = false): Boolean = preferences.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    /** Deletes everything kept. */
    fun reset() = preferences.edit().clear().apply()
}
