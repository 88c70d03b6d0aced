/*
 * Thin wrappers over one private SharedPreferences file, analytics_shared_pref; each getter
 * returns the caller's default for a missing key, and each setter or remover commits with apply,
 * so writes reach disk asynchronously.
 */
package com.zenrivio.solnovik.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * Plain (not encrypted) preferences of the analytics SDK and its plugins.
 */
object SharedPrefUtils {
    /**
     * The file is looked up by name on every call; the framework caches one instance per name, so
     * all these methods share the same file and in-memory view.
     */
    private fun getPref(context: Context): SharedPreferences {
        return context.getSharedPreferences("analytics_shared_pref", Context.MODE_PRIVATE)
    }

    fun getAll(context: Context): Map<String, *> {
        return getPref(context).all
    }

    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean {
        return getPref(context).getBoolean(key, defaultValue)
    }

    fun getInt(context: Context, key: String, defaultValue: Int): Int {
        return getPref(context).getInt(key, defaultValue)
    }

    fun getLong(context: Context, key: String, defaultValue: Long): Long {
        return getPref(context).getLong(key, defaultValue)
    }

    fun getString(context: Context, key: String, defaultValue: String): String {
        // Kotlin sees getString as nullable, so the elvis falls back to defaultValue to keep the
        // return type non-null.
        return getPref(context).getString(key, defaultValue) ?: defaultValue
    }

    fun remove(context: Context, key: String) {
        getPref(context).edit().remove(key).apply()
    }

    /**
     * Removes the stored transport settings (keys ending in _url, _group or _subGroup).
     */
    fun removeAllTransportConfigKeys(context: Context) {
        val preferences = getPref(context)
        // One editor collects every removal and a single apply commits them all; for example, keys
        // a_url and b_group are removed, while a_urls stays.
        val editor = preferences.edit()
        for (key in preferences.all.keys) {
            if (key.endsWith("_url") || key.endsWith("_group") || key.endsWith("_subGroup")) {
                editor.remove(key)
            }
        }
        editor.apply()
    }

    fun setBoolean(context: Context, key: String, value: Boolean) {
        getPref(context).edit().putBoolean(key, value).apply()
    }

    fun setInt(context: Context, key: String, value: Int) {
        getPref(context).edit().putInt(key, value).apply()
    }

    fun setLong(context: Context, key: String, value: Long) {
        getPref(context).edit().putLong(key, value).apply()
    }

    fun setString(context: Context, key: String, value: String) {
        getPref(context).edit().putString(key, value).apply()
    }
}
