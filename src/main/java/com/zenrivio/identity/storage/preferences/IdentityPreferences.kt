package com.zenrivio.identity.storage.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The identity (dark web monitoring) screens' stored state, one instance per process.
 */
class IdentityPreferences private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The error code of the last failed breach fetch, or an empty string. */
    fun getFetchBreachErrorCode(): String = prefs.getString(KEY_BREACH_ERROR_CODE, "") ?: ""

    /** Stores the error code of a failed breach fetch (read back by the screens that show the error). */
    fun setFetchBreachErrorCode(code: String) {
        prefs.edit().putString(KEY_BREACH_ERROR_CODE, code).apply()
    }

    /** The number of breaches found for the monitored e-mail address at the last count. */
    fun getBreachCount(): Int = prefs.getInt(KEY_BREACH_COUNT, 0)

    fun setBreachCount(count: Int) {
        prefs.edit().putInt(KEY_BREACH_COUNT, count).apply()
    }

    /** The identity service's activation state (0 when not enrolled). */
    val activationStatus: Int
        get() = prefs.getInt(KEY_ACTIVATION_STATUS, 0)

    /** The activation link of the identity theft protection account, or an empty string. */
    fun getcsidActivationUrl(): String = prefs.getString(KEY_CSID_ACTIVATION_URL, "") ?: ""

    companion object {
        private const val PREFS_NAME = "identity_preferences"
        private const val KEY_ACTIVATION_STATUS = "activation_status"
        private const val KEY_CSID_ACTIVATION_URL = "csid_activation_url"
        private const val KEY_BREACH_ERROR_CODE = "breach_error_code"
        private const val KEY_BREACH_COUNT = "breach_count"

        @Volatile
        private var instance: IdentityPreferences? = null

        @JvmStatic
        fun getInstance(context: Context): IdentityPreferences =
            instance ?: synchronized(this) {
                instance ?: IdentityPreferences(context).also { instance = it }
            }
    }
}
