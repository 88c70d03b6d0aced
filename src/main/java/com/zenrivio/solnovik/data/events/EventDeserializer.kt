/*
 * Builds an Event from a JSON object by reading priority and version directly, while Gson's
 * context deserializes the profile-name list and each attribute rule.
 */
package com.zenrivio.solnovik.data.events

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.zenrivio.solnovik.data.AttributeConfig
import java.lang.reflect.Type

class EventDeserializer : JsonDeserializer<Event> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Event {
        val keyRuleData = HashMap<String, AttributeConfig>()
        // The TypeToken keeps the String element type, which a plain class literal would erase.
        val arrayType = object : TypeToken<ArrayList<String>>() {}.type
        val profileNames: ArrayList<String> =
            context.deserialize(json.asJsonObject["profileNames"], arrayType)
        // If the priority or current_event_version key is missing, this throws instead of falling
        // back to a default.
        val priority = json.asJsonObject["priority"].asString
        val eventVersion = json.asJsonObject["current_event_version"].asInt

        // attributeRules is required: a missing or non-object value throws, so the Event gets a
        // map, possibly empty, and never null.
        val keyRuleDataJsonObj = json.asJsonObject["attributeRules"].asJsonObject
        keyRuleDataJsonObj.entrySet().forEach { entry ->
            val confingObject =
                context.deserialize<AttributeConfig>(entry.value, AttributeConfig::class.java)
            keyRuleData[entry.key] = confingObject
        }
        return Event(
            priority,
            profileNames,
            eventVersion,
            keyRuleData
        )
    }
}
