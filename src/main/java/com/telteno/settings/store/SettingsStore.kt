package com.telteno.settings.store

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * Settings kept in the app's private shared preferences file [name]. A key that was never stored
 * reads as its entry in [defaults], or as null, 0 or false when it has none. Objects are stored
 * as JSON.
 */
open class SettingsStore<K : SettingsKey>(
    context: Context,
    private val name: String,
    private val defaults: Map<K, Any> = emptyMap(),
) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    private val gson = Gson()

    private fun prefKey(key: K): String = key.id.toString()

    fun getString(key: K): String? = preferences.getString(prefKey(key), defaults[key] as? String)

    fun getLong(key: K): Long =
        preferences.getLong(prefKey(key), (defaults[key] as? Number)?.toLong() ?: 0L)

    fun getInt(key: K): Int =
        preferences.getInt(prefKey(key), (defaults[key] as? Number)?.toInt() ?: 0)

    fun getBoolean(key: K): Boolean =
        preferences.getBoolean(prefKey(key), defaults[key] as? Boolean ?: false)

    /** The object stored under [key], read from its JSON form; null when none is stored. */
    fun <T> getObject(key: K, type: Class<T>): T? =
        preferences.getString(prefKey(key), null)?.let { gson.fromJson(it, type) }

    fun <T> getSetting(key: K, type: Class<T>): T? = getObject(key, type)

    fun putString(key: K, value: String?) {
        preferences.edit().putString(prefKey(key), value).apply()
    }

    fun putLong(key: K, value: Long) {
        preferences.edit().putLong(prefKey(key), value).apply()
    }

    fun putInt(key: K, value: Int) {
        preferences.edit().putInt(prefKey(key), value).apply()
    }

    fun putBoolean(key: K, value: Boolean) {
        preferences.edit().putBoolean(prefKey(key), value).apply()
    }

    /** Stores [value] under [key] in its JSON form; null removes the stored value. */
    fun <T> putObject(key: K, value: T?, type: Class<T>) {
        preferences.edit().putString(prefKey(key), value?.let { gson.toJson(it, type) }).apply()
    }

    /** Removes every stored value, so each key reads as its default again. */
    fun reset() {
        preferences.edit().clear().apply()
    }
}
