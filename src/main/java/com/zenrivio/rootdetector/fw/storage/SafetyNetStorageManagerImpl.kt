/*
 * Stores the device state and the last response as strings in the "safety_net" preferences, under
 * the keys "state" and "response". Each getter turns a missing or null value into an empty string,
 * and each setter writes one key per transaction.
 */
package com.zenrivio.rootdetector.fw.storage

import android.content.Context
import com.zenrivio.android.storage.PreferencesSettings

class SafetyNetStorageManagerImpl(context: Context) : SafetyNetStorageManager {
    private val preferences = PreferencesSettings(context, "safety_net")

    companion object {
        const val KEY_STATE = "state"
        const val KEY_RESPONSE = "response"
    }

    override fun setDeviceState(state: String) {
        preferences.transaction().putString(KEY_STATE, state).apply()
    }

    override fun getDeviceState(): String {
        return preferences.getString(KEY_STATE, "") ?: ""
    }

    override fun getResponse(): String {
        return preferences.getString(KEY_RESPONSE, "") ?: ""
    }

    override fun setResponse(response: String) {
        preferences.transaction().putString(KEY_RESPONSE, response).apply()
    }
}
