/*
 * Turns a JSON element into a TransportConfig by having the Gson context deserialize it as a
 * string-keyed map, using the map type token declared alongside.
 */
package com.zenrivio.solnovik.data.profiles

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/**
 * Class which is used to deserialize the json object into HashMap type.
 */
class TransportConfigDeserializer : JsonDeserializer<TransportConfig> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TransportConfig {
        // If either the context or the element is null, an empty map is used instead, so a
        // TransportConfig is still returned.
        val map = if (context != null && json != null) {
            val transportConfigMapType = TransportConfigMapType().type
            context.deserialize<HashMap<String, Any>>(json, transportConfigMapType)
        } else {
            hashMapOf()
        }
        return TransportConfig(map)
    }
}
