/*
 * Keeps the last cached response of three APIs (user profile, insights and user preferences) as
 * raw strings in one private SharedPreferences file. Each API has its own key, a getter that reads
 * it and a saver that overwrites it.
 */
package com.pelvatix.uafinfra.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class SharedPrefs(context: Context) {

    private val UAF_INFRA_WRAPPER_PREFS = "uafInfraWrapperPrefs"

    private val SAVE_USER_PROFILE_API_CACHED_RESPONSE = "saveProfileApiCachedResponse"

    /**
     * The stored key text is what links saved data to this constant, so changing the string would
     * leave earlier cached values unreadable.
     */
    private val SAVE_INSIGHTS_API_CACHED_RESPONSE = "saveInsigntsApiCachedResponse"

    private val SAVE_USER_PREFERENCES_API_CACHED_RESPONSE = "savePreferencesApiCachedResponse"

    private val sharedPrefs: SharedPreferences =
        context.getSharedPreferences(UAF_INFRA_WRAPPER_PREFS, Context.MODE_PRIVATE)

    /**
     * Falls back to an empty string when nothing has been saved under the key. The two getters
     * below do the same.
     */
    fun getInsightsApiCachedResponse(): String? {
        return sharedPrefs.getString(SAVE_INSIGHTS_API_CACHED_RESPONSE,"")
    }

    fun getUserPreferencesApiCachedResponse(): String? {
        return sharedPrefs.getString(SAVE_USER_PREFERENCES_API_CACHED_RESPONSE,"")
    }

    fun getUserProfileApiCachedResponse(): String? {
        return sharedPrefs.getString(SAVE_USER_PROFILE_API_CACHED_RESPONSE,"")
    }

    /**
     * The core-ktx edit block applies the change asynchronously by default, so the write is not on
     * disk when this returns.
     */
    fun saveInsightsApiCachedResponse(response: String) {
        sharedPrefs.edit {
            putString(SAVE_INSIGHTS_API_CACHED_RESPONSE, response)
        }
    }

    fun saveUserPreferencesApiCachedResponse(response: String) {
        sharedPrefs.edit {
            putString(SAVE_USER_PREFERENCES_API_CACHED_RESPONSE, response)
        }
    }

    fun saveUserProfileApiCachedResponse(response: String) {
        sharedPrefs.edit {
            putString(SAVE_USER_PROFILE_API_CACHED_RESPONSE, response)
        }
    }
}
