package com.telteno.ucf.identity.settings

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

/**
 * Stored values of the vault's biometric unlock: the master key encrypted with the keystore key,
 * and the IV of that encryption. Both are kept Base64 in private preferences.
 */
class VaultSettings(private val preferences: SharedPreferences) {
    constructor(context: Context) : this(context.getSharedPreferences(FILE, Context.MODE_PRIVATE))

    var encryptedMasterKey: ByteArray?
        get() = read(KEY_MASTER)
        set(value) = write(KEY_MASTER, value)

    var iv: ByteArray?
        get() = read(KEY_IV)
        set(value) = write(KEY_IV, value)

    private fun read(key: String): ByteArray? =
        preferences.getString(key, null)?.let { Base64.decode(it, Base64.NO_WRAP) }

    private fun write(key: String, value: ByteArray?) {
        preferences.edit().apply {
            if (value == null) remove(key) else putString(key, Base64.encodeToString(value, Base64.NO_WRAP))
        }.apply()
    }

    private companion object {
        const val FILE = "vault_settings"
        const val KEY_MASTER = "encrypted_master_key"
        const val KEY_IV = "master_key_iv"
    }
}
