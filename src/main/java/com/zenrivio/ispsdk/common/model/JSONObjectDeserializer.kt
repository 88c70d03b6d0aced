/*
 * Turns a Gson element into a JSONObject by writing it back to JSON text and reparsing it with
 * org.json; null or JSON null gives null.
 */
package com.zenrivio.ispsdk.common.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * Lets Gson fill JSONObject fields from the JSON object found in the reply.
 */
class JSONObjectDeserializer : JsonDeserializer<JSONObject> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): JSONObject? {
        if (json == null || json.isJsonNull) {
            return null
        }
        try {
            return JSONObject(json.toString())
        } catch (ex: JSONException) {
            // A non-object value such as an array fails in JSONObject and is rethrown so Gson
            // reports a parse error.
            throw JsonParseException(ex)
        }
    }
}
