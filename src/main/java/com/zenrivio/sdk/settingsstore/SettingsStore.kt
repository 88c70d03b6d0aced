package com.zenrivio.sdk.settingsstore

import android.content.Context
import android.content.SharedPreferences

/**
 * The user's named settings (name → value), kept in the app's shared preferences.
 */
class SettingsStore(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Why a settings request failed, with the error's code and message. */
    class SettingsError(val reason: String, val errorInfo: ErrorInfo)

    class ErrorInfo(val code: Int, val message: String?)

    /** All stored settings. */
    fun getSettings(): Settings =
        Settings(prefs.all.mapNotNull { (name, value) -> (value as? String)?.let { Setting(name, it) } })

    /** The value of one setting, or null. */
    fun getValue(name: String): String? = prefs.getString(name, null)

    /** Stores the given settings (other settings keep their values). */
    fun updateSettings(settings: List<Setting>) {
        val editor = prefs.edit()
        for (setting in settings) {
            editor.putString(setting.name, setting.value)
        }
        editor.apply()
    }

    companion object {
        private const val PREFS_NAME = "settings_store"
    }
}
