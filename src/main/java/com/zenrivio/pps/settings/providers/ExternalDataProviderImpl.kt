/*
 * Backs the settings manager with app state. The ids come from AppStateManager and the feature
 * flags from FeatureManager, and pending settings live as one JSON string in the settings storage.
 */
package com.zenrivio.pps.settings.providers

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import org.json.JSONException
import org.json.JSONObject

class ExternalDataProviderImpl(
    private val mAppStateManager: AppStateManager,
    private val mFeatureManager: FeatureManager
) : ExternalDataProvider {

    companion object {
        /**
         * The reader and the writer of the pending settings must both use this one key.
         */
        private const val KEY_PENDING_SETTINGS = "pps_pending_settings_json"
    }

    /**
     * Keeps only the first value of the result that FeatureManager returns.
     */
    override fun isFeatureEnabled(feature: Feature): Boolean = mFeatureManager.isFeatureEnabled(feature).first

    /**
     * A missing app id becomes an empty string, so callers never get null.
     */
    override fun getAppID(): String = mAppStateManager.cspAppId ?: ""

    override fun getDeviceID(): String = mAppStateManager.deviceId ?: ""

    override fun getSettingsJSON(): JSONObject {
        val stored = mAppStateManager.mSettingsStorage.getString(KEY_PENDING_SETTINGS, null)
        // Stored text that is missing, empty or unparsable gives a new empty object, so callers
        // never see a JSONException.
        if (stored.isNullOrEmpty()) return JSONObject()
        return try {
            JSONObject(stored)
        } catch (e: JSONException) {
            JSONObject()
        }
    }

    override fun saveSettingsJSON(settings: String) {
        // apply writes in the background. The text is not checked here, so text that is not JSON
        // reads back as an empty object.
        mAppStateManager.mSettingsStorage.transaction().putString(KEY_PENDING_SETTINGS, settings).apply()
    }
}
