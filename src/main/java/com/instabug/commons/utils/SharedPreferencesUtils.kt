/*
 * Null-tolerant SharedPreferences helpers. Reads fall back to the given default when the
 * preferences object is null. The write silently does nothing in that case.
 */
package com.instabug.commons.utils

import android.content.SharedPreferences

object SharedPreferencesUtils {

    /**
     * Returns defValue both for a null preferences object and for an absent key.
     */
    fun readBoolean(key: String, defValue: Boolean, preferences: SharedPreferences?): Boolean {
        preferences?.let {
            return preferences.getBoolean(key, defValue)
        } ?: run {
            return defValue
        }
    }

    fun writeBoolean(key: String, value: Boolean, preferences: SharedPreferences?) {
        preferences?.edit()?.let {
            it.putBoolean(key, value)
            // apply updates memory at once and writes to disk in the background, so failures go
            // unreported.
            it.apply()
        }
    }

    fun readLong(key: String, defValue: Long, preferences: SharedPreferences?): Long {
        preferences?.let {
            return preferences.getLong(key, defValue)
        } ?: run {
            return defValue
        }
    }

    fun readFloat(key: String, defValue: Float, preferences: SharedPreferences?): Float {
        preferences?.let {
            return preferences.getFloat(key, defValue)
        } ?: run {
            return defValue
        }
    }
}
