/*
 * Stores event bus flags and a mapping file path in the preference store named eventbus_storage;
 * each value is read with a default and written through a transaction finished with apply.
 */
package com.android.mcafee.bootstrap

import android.content.Context

import com.zenrivio.android.storage.PreferencesSettings

/**
 * Event Bus Preferences Settings
 */
class EventBusPreferenceSettings(context: Context) :
    PreferencesSettings(context, NAME) {

    companion object {
        const val NAME = "eventbus_storage"
        private const val EVENT_BUS_MAPPING_FILE_PRESENCE = "map_file"
        private const val EVENT_BUS_INITIALIZED = "initialized"
        private const val PREF_USE_DEBUG_MAPPING = "use_dbug_map_file"
        private const val PREF_THROW_WHEN_DEBUG_MAPPING_NOT_EXIST = "throw_no_dbug_map_file"
    }

    /**
     * Reads false when never written; BootstrapEventBus sets it to true only at the end of
     * initialize.
     */
    var isEventBusInitialized: Boolean
        get() = getBoolean(EVENT_BUS_INITIALIZED, false)
        set(isInitialized) {
            transaction().putBoolean(EVENT_BUS_INITIALIZED, isInitialized).apply()
        }

    fun getMappingFile(): String? {
        // Null when no path has been saved.
        return getString(EVENT_BUS_MAPPING_FILE_PRESENCE, null)
    }

    fun setMappingFile(mappingFilePath: String) {
        transaction().putString(EVENT_BUS_MAPPING_FILE_PRESENCE, mappingFilePath).apply()
    }

    /**
     * Off by default; when on, BootstrapEventBus prefers the external debug mapping and recopies
     * the default mapping each time.
     */
    fun useDebugMapping(): Boolean {
        return getBoolean(PREF_USE_DEBUG_MAPPING, false)
    }

    fun setUseDebugMapping(useDebugMappingFile: Boolean) {
        transaction().putBoolean(PREF_USE_DEBUG_MAPPING, useDebugMappingFile).apply()
    }

    fun throwWhenDebugMappingNotExist(): Boolean {
        // Matters only while debug mapping is on: then a missing debug file throws instead of
        // falling back.
        return getBoolean(PREF_THROW_WHEN_DEBUG_MAPPING_NOT_EXIST, false)
    }

    fun setThrowWhenDebugMappingNotExist(throwExWhenDebugMapFileNotExist: Boolean) {
        transaction().putBoolean(PREF_THROW_WHEN_DEBUG_MAPPING_NOT_EXIST, throwExWhenDebugMapFileNotExist).apply()
    }
}
