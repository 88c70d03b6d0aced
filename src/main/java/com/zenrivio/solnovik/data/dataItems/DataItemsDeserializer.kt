/*
 * Builds DataItems from a JSON object holding a "version" string and a "data" map. Each map value
 * is passed through the Gson context, so any registered DataItemsData deserializer parses the
 * entries.
 */
package com.zenrivio.solnovik.data.dataItems

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class DataItemsDeserializer : JsonDeserializer<DataItems> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): DataItems {

        // The map is parsed before version is read, so a bad entry fails first and a missing
        // "version" throws only afterward.
        var data : HashMap<String, DataItemsData> = context.deserialize(json.asJsonObject.get("data"), object : TypeToken<HashMap<String, DataItemsData>>(){}.type)
        return DataItems(
            json.asJsonObject.get("version").asString,
            data
        )
    }
}
