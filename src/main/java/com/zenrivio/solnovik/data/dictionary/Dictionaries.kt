/*
 * Holds versioned dictionary data and reads single string values from its event, global or
 * per-profile sections.
 */
package com.zenrivio.solnovik.data.dictionary

data class Dictionaries(
    var version: String,
    var data: DictionariesData?
) {
    /**
     * Two-level lookup that returns null if the data, the profile or the property is missing.
     */
    fun profileValue(profileName: String, propertyName: String): String? {
        return data?.profile?.get(profileName)?.get(propertyName)
    }

    fun globalValue(propertyName: String): String? {
        return data?.global?.get(propertyName)
    }

    fun eventValue(propertyName: String): String? {
        return data?.event?.get(propertyName)
    }
}
