package com.telteno.storage.keyvalue

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.util.Date
import java.lang.reflect.Type

/**
 * Values kept in a private shared preferences file named [name], each under the id of its key.
 * A key that was never written reads as its entry in [defaults] (or zero, false, null when it has
 * none); [reset] removes every stored value.
 */
open class KeyValueStore<K : StorageKey>(
    context: Context,
    name: String,
    private val defaults: Map<K, Any?> = emptyMap(),
) {
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)

    private val gson = Gson()

    private fun storageKey(key: K): String = key.id.toString()

    fun contains(key: K): Boolean = preferences.contains(storageKey(key))

    fun getInt(key: K): Int = preferences.getInt(storageKey(key), defaults[key] as? Int ?: 0)

    fun getLong(key: K): Long = preferences.getLong(storageKey(key), (defaults[key] as? Number)?.toLong() ?: 0L)

    fun getBoolean(key: K): Boolean = preferences.getBoolean(storageKey(key), defaults[key] as? Boolean ?: false)

    fun getDate(key: K): Date = Date(preferences.getLong(storageKey(key), (defaults[key] as? Date)?.time ?: 0L))

    fun putDate(key: K, value: Date) {
        preferences.edit().putLong(storageKey(key), value.time).apply()
    }

    fun getString(key: K): String? = preferences.getString(storageKey(key), defaults[key] as? String)

    /** The string stored under [key], or its default. */
    fun obtain(key: K): String? = getString(key)

    fun putInt(key: K, value: Int) {
        preferences.edit().putInt(storageKey(key), value).apply()
    }

    fun putLong(key: K, value: Long) {
        preferences.edit().putLong(storageKey(key), value).apply()
    }

    fun putBoolean(key: K, value: Boolean) {
        preferences.edit().putBoolean(storageKey(key), value).apply()
    }

    fun putString(key: K, value: String?) {
        preferences.edit().putString(storageKey(key), value).apply()
    }

    /** The value stored under [key] as JSON of [type], or null when there is none. */
    fun <T> read(key: K, type: Type): T? =
        preferences.getString(storageKey(key), null)?.let { gson.fromJson<T>(it, type) }

    /** Stores [value] under [key] as JSON of [type]. */
    fun <T> write(key: K, value: T, type: Type) {
        putString(key, gson.toJson(value, type))
    }

    fun remove(key: K) {
        preferences.edit().remove(storageKey(key)).apply()
    }

    /** Removes every stored value, so each key reads as its default again. */
    open fun reset() {
        preferences.edit().clear().apply()
    }
}
