/*
 * An open base class with shared helpers that hold no state of their own. Key renaming is passed
 * to KeyMapUtils with the profile name. The client ID is read from encrypted preferences. The
 * catalog, data items, debug flag and per-profile settings come from the JSON configuration of the
 * AnalyticsContext singleton. Every call reads the singleton at that moment, so AnalyticsContext
 * must be set up before any of these are used.
 */
package com.zenrivio.solnovik.profile

import android.content.Context

import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.data.dataItems.DataItemsData
import com.zenrivio.solnovik.data.dataset.DatasetCatalog
import com.zenrivio.solnovik.data.profiles.ProfileData
import com.zenrivio.solnovik.data.profiles.TransportConfig
import com.zenrivio.solnovik.storage.EncryptedSharedPrefUtils
import com.zenrivio.solnovik.transformation.KeyMapUtils

open class ProfileBaseHelper {

    fun transform(profileName: String, eventData: HashMap<String, Any>): HashMap<String, Any> {
       return KeyMapUtils.transform(eventData, profileName)
    }

    fun transform(profileName: String, keysToTransform: List<String>): List<String> {
        return KeyMapUtils.transform(keysToTransform, profileName)
    }

    /**
     * The ID is written under "client_id" only when the stored value is neither null nor empty,
     * and the method then returns true. A missing key falls back to "", so it returns false and
     * eventData is left unchanged.
     */
    fun addClientID(eventData: HashMap<String, String>): Boolean {
        val clientId = EncryptedSharedPrefUtils.getString(
                AnalyticsContext.instance.context,
                "client_id", "")
        if (!clientId.isNullOrEmpty()) {
            eventData["client_id"] = clientId
            return true
        }
        return false
    }

    fun getCatalogData(): DatasetCatalog {
        return AnalyticsContext.instance.jsonConfiguration.catalog
    }

    val context: Context
        get() = AnalyticsContext.instance.getApplicationContext()

    fun getDataItemsData(): HashMap<String, DataItemsData> {
        return AnalyticsContext.instance.jsonConfiguration.dataItems.data
    }

    fun getDebugFlag(): Boolean {
        return AnalyticsContext.instance.jsonConfiguration.globalConfig.data.allowDebug
    }

    /**
     * Returns null when profileName is not a key in the configured profile map.
     */
    fun getProfileData(profileName: String): ProfileData? {
        return AnalyticsContext.instance.jsonConfiguration.profile.data[profileName]
    }

    /**
     * Returns null if the profile is missing or its datasets field is null.
     */
    fun getProfileDataSets(profileName: String): ArrayList<String>? {
       return AnalyticsContext.instance.jsonConfiguration.profile.data[profileName]?.datasets
    }

    fun getTransportConfig(profileName: String): TransportConfig? {
        return AnalyticsContext.instance.jsonConfiguration.profile.data[profileName]?.transport_config
    }
}
