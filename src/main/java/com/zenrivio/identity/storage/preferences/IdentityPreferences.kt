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

    companion object {
        private const val PREFS_NAME = "identity_preferences"
        private const val KEY_BREACH_ERROR_CODE = "breach_error_code"

        @Volatile
        private var instance: IdentityPreferences? = null

        @JvmStatic
        fun getInstance(context: Context): IdentityPreferences =
            instance ?: synchronized(this) {
                instance ?: IdentityPreferences(context).also { instance = it }
            }
    }
}
