/*
 * Stores and reads typed key/value settings in a Preferences DataStore, obtained from the held
 * Context through getLocalDataStore and shared through the companion's single instance. Each
 * reader takes one snapshot of the data flow and returns null when the key is absent or an
 * exception is caught. Each writer runs a DataStore edit transaction and lets failures reach the
 * caller. Keys are plain strings turned into typed keys on every call, so a name is expected to be
 * read with the same type it was written with.
 */
package com.pelvatix.fintech.atomic.datastore

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pelvatix.fintech.atomic.utils.SingletonHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

internal open class LocalDataStoreImpl private constructor(
    private val context: Context
) : LocalDataStore {

    /**
     * The factory forces the Context argument to be non-null, so passing null throws a
     * NullPointerException before any instance is built.
     */
    companion object : SingletonHolder<LocalDataStoreImpl, Context>({ LocalDataStoreImpl(it!!) }) {

        const val DATASTORE_NAME = "local_preferences"

    }

    /**
     * Returns the Preferences snapshot that the edit produces after the removal, or null if
     * building the key or running the edit throws.
     */
    override suspend fun clearPreference(key: String): Preferences? {
        try {
            val localDataStoreKey = stringPreferencesKey(key)
            return getLocalDataStore(context).edit { preference -> preference.remove(localDataStoreKey) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override suspend fun getAllPreferences(): HashMap<String, Any>? {
        try {
            val values = HashMap<String, Any>()
            // firstOrNull reads a single snapshot. If the flow ends without emitting, the map
            // stays empty and is returned as is, so null comes only from a caught exception.
            getLocalDataStore(context).data.firstOrNull()?.asMap()?.forEach { entry ->
                values[entry.key.name] =
                    entry.value
            }
            return values
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /*
    * iterate over data store and get all key value pairs, with each value as a string
    * */
    override suspend fun getAllPreferencesInString(): HashMap<String, String>? {
        try {
            val values = HashMap<String, String>()
            // Each value is turned into text with toString, so true becomes "true" and 42L becomes
            // "42".
            getLocalDataStore(context).data.firstOrNull()?.asMap()?.forEach { entry ->
                values[entry.key.name] =
                    entry.value.toString()
            }
            return values
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override suspend fun getBoolean(key: String): Boolean? {
        try {
            val booleanKey = booleanPreferencesKey(key)
            // first suspends until the store emits a snapshot. An empty flow throws
            // NoSuchElementException, which the catch below turns into a null result.
            val pref = getLocalDataStore(context).data.first()
            return pref[booleanKey]
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override suspend fun getInt(key: String): Int? {
        try {
            val intKey = intPreferencesKey(key)
            val pref = getLocalDataStore(context).data.first()
            return pref[intKey]
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override suspend fun getLong(key: String): Long? {
        try {
            val longKey = longPreferencesKey(key)
            val pref = getLocalDataStore(context).data.first()
            return pref[longKey]
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override suspend fun getString(key: String): String? {
        try {
            val stringKey = stringPreferencesKey(key)
            val pref = getLocalDataStore(context).data.first()
            return pref[stringKey]
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Unlike the getters, the setters have no try/catch, so any failure from edit propagates to
     * the caller.
     */
    override suspend fun setBoolean(key: String, value: Boolean) {
        val booleanKey = booleanPreferencesKey(key)

        getLocalDataStore(context).edit { preference ->
            preference[booleanKey] = value
        }
    }

    override suspend fun setInt(key: String, value: Int) {
        val intKey = intPreferencesKey(key)

        getLocalDataStore(context).edit { preference ->
            preference[intKey] = value
        }
    }

    override suspend fun setLong(key: String, value: Long) {
        val longKey = longPreferencesKey(key)

        getLocalDataStore(context).edit { preference ->
            Timber.d("local data setLong: $key - $value")
            preference[longKey] = value
        }
    }

    override suspend fun setString(key: String, value: String) {
        val stringKey = stringPreferencesKey(key)

        getLocalDataStore(context).edit { preference ->
            Timber.d("local data setString: $key - $value")
            preference[stringKey] = value
        }
    }
}
