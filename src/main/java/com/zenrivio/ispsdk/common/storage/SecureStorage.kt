/*
 * Keeps one access token in encrypted SharedPreferences. Construction gets or creates an
 * AES-256-GCM master key in the Android Keystore and opens the encrypted file with it. After that,
 * getToken and saveToken read and write a single fixed entry.
 */
package com.zenrivio.ispsdk.common.storage

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

/**
 * Utility class to store sensitive information in Android SharedPreferences in a secure way.
 *
 * @param context android context
 */
class SecureStorage(val context: Context) {
    val keyGenParameterSpec: KeyGenParameterSpec = MasterKeys.AES256_GCM_SPEC
    val mainKeyAlias: String = MasterKeys.getOrCreate(keyGenParameterSpec)
    /**
     * Key names are encrypted with deterministic AES-256-SIV so lookups by name still work, and
     * values use AES-256-GCM.
     */
    val sharedPreferences: SharedPreferences = EncryptedSharedPreferences.create(
        FILE_NAME,
        mainKeyAlias,
        context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    /**
     * Returns null until a token has been saved.
     */
    fun getToken(): String? {
        return sharedPreferences.getString(OTP_VERIFIED_ACCESS_TOKEN, null)
    }

    fun saveToken(token: String) {
        sharedPreferences.edit().putString(OTP_VERIFIED_ACCESS_TOKEN, token).apply()
    }

    companion object {
        private val FILE_NAME = "isp_sdk_storage"
        private val OTP_VERIFIED_ACCESS_TOKEN = "OTP_VERIFIED_ACCESS_TOKEN"
    }
}
