package com.pelvatix.neon.utils

import com.google.gson.reflect.TypeToken
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import timber.log.Timber

/**
 * Holds no members.
 */
object JsonUtils

/**
 * Converts a JSON string to a Map<String, Any?>.
 *
 * @param jsonString The JSON string to be converted.
 * @return The resulting Map or null if an error occurs during conversion.
 */
fun getMapFromJsonString(jsonString: String): Map<String, Any?>? {
    // An anonymous TypeToken subclass keeps the generic Map type at runtime, so Gson builds a map
    // instead of failing on an erased type.
    val type = object : TypeToken<Map<String?, Any?>?>() {}.type

    return try {
        FTModelSupplier.GSON().fromJson<Map<String, Any?>>(
            jsonString, type
        )
    } catch (e: Exception) {
        // Any parse failure, including malformed JSON, is logged and reported as null, so callers
        // cannot tell bad input from a failed conversion.
        Timber.e(e)
        null
    }
}
/**
 * Recursively searches through a JSON object represented as a nested Map structure to find
 * and return the object containing a specific key-value pair.
 *
 * @param jsonObject The JSON object to search within.
 * @param targetKey The key to search for within the JSON object and its nested objects.
 * @param targetValue The value associated with 'targetKey' to search for within the JSON object and its nested objects.
 * @return The JSON object containing the specified key-value pair, or null if not found.
 */
@Suppress("UNCHECKED_CAST")
fun findObjectWithKeyValue(jsonObject: Map<String, Any>, targetKey: String, targetValue: Any): Map<String, Any>? {
    for ((key, value) in jsonObject) {
        // Equality uses equals, so Gson-parsed numbers arrive as Double and an Int target value
        // such as 5 will not match 5.0.
        if (key == targetKey && value == targetValue) {
            return jsonObject
        }
        // Search is depth-first in map iteration order, and the first match found wins over any
        // later sibling match.
        if (value is Map<*, *>) {
            val result = findObjectWithKeyValue(value as Map<String, Any>, targetKey, targetValue)
            if (result != null) {
                return result
            }
        } else if (value is List<*>) {
            for (item in value) {

                // List items that are not maps, including nested lists, are skipped and never
                // searched.
                if (item is Map<*, *>) {
                    val result = findObjectWithKeyValue(item as Map<String, Any>, targetKey, targetValue)
                    if (result != null) {
                        return result
                    }
                }
            }
        }
    }
    // An empty map, or one with no match at any depth, yields null.
    return null
}
