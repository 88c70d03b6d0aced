/*
 * Turns one JSON object into a DataItemsData. It reads params and dataType as plain strings, hands
 * refresh and rule to the Gson context, and requires source. Optional keys that are absent stay
 * null, so {"source":"x"} gives DataItemsData(null, null, null, "x", null).
 */
package com.zenrivio.solnovik.data.dataItems

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.zenrivio.solnovik.data.AttributeConfig
import java.lang.reflect.Type

class DataItemsDataDeserializer: JsonDeserializer<DataItemsData> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): DataItemsData? {
        var params : String? = null
        var refresh : Refresh? = null

        val paramsJson = json.asJsonObject?.get("params")

        if(null != json.asJsonObject && null != paramsJson)
            params = paramsJson.asString

        // The context parses this with whatever adapter Gson holds for Refresh, and an absent key
        // passes null in.
        val refreshJson : Refresh? = context.deserialize<Refresh> (json.asJsonObject.get("refresh"), object : TypeToken<Refresh>(){}.type)
        refresh = refreshJson

        var attributeConfigJson : AttributeConfig? = context.deserialize<AttributeConfig> (json.asJsonObject.get("rule"), object : TypeToken<AttributeConfig>(){}.type)
        var attributeConfig : AttributeConfig? = attributeConfigJson

        // When "source" is absent, get returns null and the call throws, so no object is built
        // without a source.
        var source : String = json.asJsonObject.get("source").asString!!
        var dataType: String? = null
        val dataTypeJson = json.asJsonObject.get("dataType")
        if (null != dataTypeJson) {
            dataType = dataTypeJson.asString
        }

        return DataItemsData(params, refresh, attributeConfig, source, dataType)
    }
}
