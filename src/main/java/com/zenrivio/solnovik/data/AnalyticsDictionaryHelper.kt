/*
 * Reads single values from event maps and from the shared analytics configuration. It gets an
 * event's identifier from a string map, and gets integer settings that sit under a named profile
 * in the global config.
 */
package com.zenrivio.solnovik.data

import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.api.Keys

/**
 * @hide
 */
internal object AnalyticsDictionaryHelper {

    fun getEventId(source: HashMap<String, String>): String? {
        return source[Keys.UNIQUE_IDENTIFIER.value]
    }


    /**
     * Returns null when the profiles map, the named profile or the key is absent; each level is
     * checked before the next one is indexed.
     */
    fun getGlobalConfigForProfile(profileName: String, key: String): Int? {
        if (AnalyticsContext.instance.jsonConfiguration.globalConfig.data.profiles != null) {
            val profiles = AnalyticsContext.instance.jsonConfiguration.globalConfig.data.profiles
            if (profiles!![profileName] != null) {
                if (profiles[profileName]!![key] != null) {
                    return profiles[profileName]!![key]
                }
            }
        }
        return null
    }

}
