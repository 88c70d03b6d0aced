/*
 * Declares a suspend-based key-value store with typed getters and setters for strings, ints, longs
 * and booleans, bulk reads of all entries, and removal by key. Callers get an instance through the
 * companion's getInstance.
 */
package com.pelvatix.fintech.atomic.datastore

import android.content.Context
import java.util.HashMap

interface LocalDataStore {
    suspend fun setString(key: String, value: String)
    suspend fun getString(key: String): String?
    suspend fun setInt(key: String, value: Int)
    suspend fun getInt(key: String): Int?
    suspend fun setLong(key: String, value: Long)
    suspend fun getLong(key: String): Long?
    suspend fun setBoolean(key: String, value: Boolean)
    suspend fun getBoolean(key: String): Boolean?
    suspend fun getAllPreferences(): HashMap<String, Any>?
    suspend fun getAllPreferencesInString(): HashMap<String, String>?
    suspend fun clearPreference(key: String): Any?

    companion object {
        // Returns whatever LocalDataStoreImpl.getInstance gives for this context, so callers
        // depend only on the interface.
        fun getInstance(context: Context): LocalDataStore {
            return LocalDataStoreImpl.getInstance(context)
        }
    }
}
