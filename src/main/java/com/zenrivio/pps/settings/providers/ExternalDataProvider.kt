package com.zenrivio.pps.settings.providers

import com.android.mcafee.features.Feature
import org.json.JSONObject

/**
 * What the settings manager reads from the app: the ids it sends, the enabled features and the
 * settings not yet synced, kept as one JSON object by setting type.
 */
interface ExternalDataProvider {
    fun isFeatureEnabled(feature: Feature): Boolean
    fun getAppID(): String
    fun getDeviceID(): String
    fun getSettingsJSON(): JSONObject
    fun saveSettingsJSON(settings: String)
}
