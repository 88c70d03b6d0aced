package com.minonia.android.appconfigs.api

/**
 * Implemented per use case; callers only trigger the save and get no result back.
 */
interface AppConfigHandler {
    /**
     * Saves the app config values depending on the use case.
     */
    fun saveAppConfigs()
}
