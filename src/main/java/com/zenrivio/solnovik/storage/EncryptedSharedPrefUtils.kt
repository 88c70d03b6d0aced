/*
 * Keeps analytics values in one SharedPreferences file and offers typed getters, setters and
 * removals over it, with each call fetching the file again from the given Context. Reads return
 * the caller's default when a key is absent. Each write opens its own editor and calls apply, so
 * the change shows in memory at once while the disk write runs in the background.
 */
package com.zenrivio.solnovik.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * This class handles datastore operations.
 */
internal object EncryptedSharedPrefUtils {
    private fun getPref(context: Context): SharedPreferences {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can open the file.
        return context.getSharedPreferences("analytics_shared_pref_kong", 0)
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
        // toString turns the platform's nullable String into a non-null one, and a missing key
        // yields the given default.
        return getPref(context).getString(key, defaultValue).toString()
    }

    fun remove(context: Context, key: String) {
        getPref(context).edit().remove(key).apply()
    }

    /**
     * Removes each key ending in "_url", "_group" or "_subGroup", matched with case: "api_url"
     * goes, "api_urls" stays, and all other keys survive.
     */
    fun removeAllTransportConfigKeys(context: Context) {
        val preferences = getPref(context)
        for (key in preferences.all.keys) {
            if (key.endsWith("_url") || key.endsWith("_group") || key.endsWith("_subGroup") ) {
                preferences.edit().remove(key).apply()
            }
        }
    }

    fun setBoolean(context: Context, key: String, value: Boolean) {
        getPref(context).edit().putBoolean(key,value).apply()
    }

    fun setInt(context: Context, key: String, value: Int) {
        getPref(context).edit().putInt(key,value).apply()
    }

    fun setLong(context: Context, key: String, value: Long) {
        getPref(context).edit().putLong(key,value).apply()
    }

    fun setString(context: Context, key: String, value: String) {
        getPref(context).edit().putString(key,value).apply()
    }
}
