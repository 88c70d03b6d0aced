/*
 * Renames keys using a per-profile dictionary held in the shared analytics configuration. Both
 * transform overloads fetch the dictionary through getDictionary and return their input unchanged
 * when no dictionary is found or it is empty.
 */
package com.zenrivio.solnovik.transformation

import com.zenrivio.solnovik.AnalyticsContext

object KeyMapUtils {

    fun transform(event: HashMap<String, Any>, profileName: String): HashMap<String, Any> {
        val dictionary = getDictionary(profileName)
        if (dictionary.isNullOrEmpty()) {
            return event
        }
        val transformedMap = HashMap<String, Any>()
        for ((oldKey, value) in event) {
            // A key whose dictionary entry is null is left out of the result, while keys absent
            // from the dictionary keep their name. If two old keys map to the same new key, the
            // one iterated later overwrites the earlier, so the result can be smaller than the
            // input.
            val newKey = if (dictionary.containsKey(oldKey)) dictionary[oldKey] ?: continue else oldKey
            transformedMap[newKey] = value
        }
        return transformedMap
    }

    fun transform(keysToTransform: List<String>, profileName: String): List<String> {
        val dictionary = getDictionary(profileName)
        if (dictionary.isNullOrEmpty()) {
            return keysToTransform
        }

        // Order and length are kept, e.g. ["a", "b"] with dictionary {a=x} gives ["x", "b"].
        return keysToTransform.map { transformKey ->
            if (dictionary.containsKey(transformKey)) dictionary[transformKey]!! else transformKey
        }
    }

    // Looks up the key dictionary that the profile's configuration points to
    private fun getDictionary(
        profileName: String?
    ) : HashMap<String, String>? {
        // The profile entry names a dictionary, and that name selects the key map; a missing level
        // anywhere in either chain yields null, which callers treat as "no mapping".
        val dictionaryProfile: String? = AnalyticsContext.getInstance().jsonConfiguration.profile?.data?.get(profileName)?.dictionary
        return AnalyticsContext.getInstance().jsonConfiguration.dictionaries?.data?.profile?.get(dictionaryProfile) as HashMap<String, String>?
    }
}
