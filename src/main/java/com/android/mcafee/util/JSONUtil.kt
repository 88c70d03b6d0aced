package com.android.mcafee.util

import org.json.JSONObject

/**
 * Provides util methods for JSON
 */
object JSONUtil {

    /***
     * {“key” : "value"}
     * Returns the HashMap for the json object
     */
    fun getJSONPropertiesMap(jsonData: String): Map<String, String> {
        // Returned as-is on bad input, so callers get an empty map rather than an exception.
        val map = HashMap<String, String>()

        try {
            val jsonObject = JSONObject(jsonData)
            val iter = jsonObject.keys()
            while (iter.hasNext()) {
                val key = iter.next()
                val value = jsonObject.get(key)
                // Nested objects, arrays and numbers are kept as their toString text, not
                // flattened.
                map[key] = value.toString()
            }
        } catch (e: Exception) {
        }
        return map
    }

}
