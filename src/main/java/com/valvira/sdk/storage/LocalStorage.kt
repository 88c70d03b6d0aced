/*
 * Wraps one private SharedPreferences file, looked up by name on every call; each write uses
 * commit, blocking until it is saved, and drops the success flag.
 */
package com.valvira.sdk.storage

import android.annotation.SuppressLint
import android.content.Context

/**
 * Silences the lint warning about calling commit instead of apply.
 */
@SuppressLint("ApplySharedPref")
object LocalStorage {

    @JvmStatic
    fun put(context: Context, key: String, value: String?) {
        // A null value removes the key, as putString does with null.
        context.getSharedPreferences("password_manager_sdk_local_storage", Context.MODE_PRIVATE).edit().putString(key, value).commit()
    }

    @JvmStatic
    fun get(context: Context, key: String): String? {
        return context.getSharedPreferences("password_manager_sdk_local_storage", Context.MODE_PRIVATE).getString(key, null)
    }

    @JvmStatic
    fun clear(context: Context) {
        // Also wipes the per-user entries that UserDataStore reads.
        context.getSharedPreferences("password_manager_sdk_local_storage", Context.MODE_PRIVATE).edit().clear().commit()
    }

    @JvmStatic
    fun remove(context: Context, key: String) {
        context.getSharedPreferences("password_manager_sdk_local_storage", Context.MODE_PRIVATE).edit().remove(key).commit()
    }
}
