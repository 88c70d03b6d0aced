package com.telteno.storage.settings

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.util.Date

/**
 * Typed settings kept in a private shared preferences file named [name]. Every key has a default
 * in [defaults]; a key never written reads as its default, and [reset] brings all keys back to
 * their defaults. Values are stored under the key's id.
 */
open class SettingsStore<K : SettingsKey>(
    context: Context,
    name: String,
    private val defaults: Map<K, Any>,
) {
    /** Told the key of every value that changes, like the listeners of [addChangeListener]. */
    interface Listener {
        fun onSettingsChanged(changedKey: Any)
    }

    private val gson = Gson()

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)

    private val listeners = mutableListOf<(K) -> Unit>()

    // Kept in a field: shared preferences hold their listeners weakly.
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
        val key = defaults.keys.firstOrNull { storageKey(it) == changed } ?: return@OnSharedPreferenceChangeListener
        synchronized(listeners) { listeners.toList() }.forEach { it(key) }
    }

    init {
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    private fun storageKey(key: K): String = key.getId().toString()

    /** Calls [listener] with the key of every value that changes. */
    fun addChangeListener(listener: (K) -> Unit) {
        synchronized(listeners) { listeners.add(listener) }
    }

    fun addListener(listener: Listener) {
        addChangeListener { key -> listener.onSettingsChanged(key) }
    }

    fun removeChangeListener(listener: (K) -> Unit) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    /** The value of [key], or its default; the caller names the type the key holds. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(key: K): T {
        val default = defaults[key]
        val id = storageKey(key)
        if (!preferences.contains(id)) return default as T
        return when (default) {
            is Boolean -> preferences.getBoolean(id, default)
            is Int -> preferences.getInt(id, default)
            is Long -> preferences.getLong(id, default)
            is Float -> preferences.getFloat(id, default)
            is String -> preferences.getString(id, default)
            is Date -> Date(preferences.getLong(id, default.time))
            null -> preferences.all[id]
            else -> preferences.getString(id, null)?.let { gson.fromJson(it, default.javaClass) } ?: default
        } as T
    }

    fun getInt(key: K): Int = getValue(key)

    fun getLong(key: K): Long = getValue(key)

    fun getBoolean(key: K): Boolean = getValue(key)

    fun getString(key: K): String? = getValue(key)

    fun getDate(key: K): Date = getValue(key)

    /** The object stored under [key] as JSON of [type], or its default. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getObject(key: K, type: Class<T>): T =
        preferences.getString(storageKey(key), null)?.let { gson.fromJson(it, type) } ?: defaults[key] as T

    fun putDate(key: K, value: Date) {
        preferences.edit().putLong(storageKey(key), value.time).apply()
    }

    fun <T> putObject(key: K, value: T, type: Class<T>) {
        preferences.edit().putString(storageKey(key), gson.toJson(value, type)).apply()
    }

    fun putInt(key: K, value: Int) {
        preferences.edit().putInt(storageKey(key), value).apply()
    }

    fun putLong(key: K, value: Long) {
        preferences.edit().putLong(storageKey(key), value).apply()
    }

    fun putBoolean(key: K, value: Boolean) {
        preferences.edit().putBoolean(storageKey(key), value).apply()
    }

    fun putFloat(key: K, value: Float) {
        preferences.edit().putFloat(storageKey(key), value).apply()
    }

    fun putString(key: K, value: String?) {
        preferences.edit().putString(storageKey(key), value).apply()
    }

    /** Removes every stored value, so each key reads as its default again. */
    open fun reset() {
        preferences.edit().clear().apply()
    }
}
