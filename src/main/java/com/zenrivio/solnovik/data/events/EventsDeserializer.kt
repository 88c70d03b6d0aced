/*
 * Builds Events from a JSON object's data and version fields; the context deserializes each map
 * value with whatever Event deserializer Gson has registered.
 */
package com.zenrivio.solnovik.data.events

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class EventsDeserializer : JsonDeserializer<Events?> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): Events {
        // The TypeToken captures the generic map type so Gson knows which value class to build.
        val dataObjListMapType = object : TypeToken<HashMap<String, Event?>?>() {}.type
        val eventsData: HashMap<String, Event> =
            context.deserialize(json.asJsonObject["data"], dataObjListMapType)
        val version: String = json.asJsonObject["version"].asString
        return Events(version, eventsData)
    }
}
