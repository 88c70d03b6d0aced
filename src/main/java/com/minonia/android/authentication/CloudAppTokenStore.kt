/*
 * Keeps three tokens encrypted in two SharedPreferences files, "ch_prefs" and "system_session",
 * with a different key name for each token in each file. Every setter writes the encrypted value
 * to both files. Every getter reads ch_prefs first and falls back to system_session only when the
 * decrypted value is null or empty. The clear methods assign empty strings through the setters, so
 * keys are overwritten rather than removed.
 */
package com.minonia.android.authentication

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.minonia.android.encryption.Encryption
import javax.inject.Inject

open class CloudAppTokenStore @Inject constructor(
    private val context: Context,
    private val encryption: Encryption
) : AppTokenStore {

    override var dvToken: String?
        get() {
            // For example, if "sl_token" is absent or decrypts to empty, the value stored under
            // "dvToken" in system_session is returned instead.
            var token = encryption.decrypt(
                getNabPreferences().getString("sl_token", null)
            )
            if (TextUtils.isEmpty(token)) {
                token = encryption.decrypt(
                    getSystemSessionPreferences().getString("dvToken", null)
                )
            }
            return token
        }
        set(value) {
            // Both writes use apply(), which updates memory at once and persists asynchronously; a
            // null value is passed to encrypt as is.
            getSystemSessionPreferences().edit()
                .putString("dvToken", encryption.encrypt(value)).apply()
            getNabPreferences().edit()
                .putString("sl_token", encryption.encrypt(value)).apply()
        }

    override var refreshToken: String?
        get() {
            var token = encryption.decrypt(
                getNabPreferences().getString("refresh_token", null)
            )
            if (TextUtils.isEmpty(token)) {
                token = encryption.decrypt(
                    getSystemSessionPreferences().getString("refreshToken", null)
                )
            }
            return token
        }
        set(value) {
            getSystemSessionPreferences().edit()
                .putString("refreshToken", encryption.encrypt(value)).apply()
            getNabPreferences().edit()
                .putString("refresh_token", encryption.encrypt(value)).apply()
        }

    override var nabToken: String?
        get() {
            var token = encryption.decrypt(
                getNabPreferences().getString("nab_token", null)
            )
            if (TextUtils.isEmpty(token)) {
                token = encryption.decrypt(
                    getSystemSessionPreferences().getString("nabToken", null)
                )
            }
            return token
        }
        set(value) {
            getSystemSessionPreferences().edit()
                .putString("nabToken", encryption.encrypt(value)).apply()
            getNabPreferences().edit()
                .putString("nab_token", encryption.encrypt(value)).apply()
        }

    override fun clearDvAndRefreshToken() {
        // Goes through the setters, so both files receive the encrypted empty string for each
        // token.
        dvToken = ""
        refreshToken = ""
    }

    override fun clearNabToken() {
        nabToken = ""
    }

    /**
     * System session preferences getter
     *
     * @return SharedPreferences
     */
    fun getSystemSessionPreferences(): SharedPreferences =
            context.getSharedPreferences("system_session", Context.MODE_PRIVATE)

    /**
     * Nab preferences getter
     *
     * @return SharedPreferences
     */
    fun getNabPreferences(): SharedPreferences =
            context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE)
}
