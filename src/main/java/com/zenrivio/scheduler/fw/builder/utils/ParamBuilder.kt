/*
 * Converts tags and key-value maps into org.json types for event payloads.
 */
package com.zenrivio.scheduler.fw.builder.utils

import org.json.JSONArray
import org.json.JSONObject

/** Turns task tags and key-value data into JSON. */
object ParamBuilder {
    fun toJSONArray(values: Collection<String>): JSONArray {
        val array = JSONArray()
        values.forEach { array.put(it) }
        return array
    }

    /**
     * Arrays become JSONArray so that they serialize as lists. A null value leaves its key out,
     * because JSONObject.put with null removes the mapping.
     */
    fun toJSONObject(values: Map<String, Any?>): JSONObject {
        val json = JSONObject()
        values.forEach { (key, value) ->
            json.put(key, if (value is Array<*>) JSONArray(value.toList()) else value)
        }
        return json
    }
}
