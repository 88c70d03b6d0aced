/*
 * Builds DatasetCatalog from a JSON object holding a "version" string and a "data" map. It parses
 * each map value into CatalogData through the Gson context.
 */
package com.zenrivio.solnovik.data.dataset

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class DatasetCatalogDeserializer : JsonDeserializer<DatasetCatalog> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): DatasetCatalog {

        // Data is parsed first, so a malformed entry throws before an absent "version" does.
        var data : HashMap<String, CatalogData> = context.deserialize(json.asJsonObject.get("data"), object : TypeToken<HashMap<String, CatalogData>>(){}.type)
        return DatasetCatalog(
            json.asJsonObject.get("version").asString,
            data
        )
    }
}
