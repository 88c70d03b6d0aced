/*
 * Holds one attribute's rule settings as parsed JSON elements, then renders its meta value as text
 * and checks the meta value's shape. A string primitive is rendered as its bare content. Any other
 * element is serialized by Gson, so a string "a" stays a while the number 5 becomes the text 5.
 */
package com.zenrivio.solnovik.data

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * @hide
 */
data class AttributeConfig(
        var ruleName: String? = null,
        var optional: Boolean? = null,
        var meta: JsonElement? = null,
        var onMismatch: JsonElement? = null,
        var onError: JsonElement? = null,
        var hash: Boolean? = null
) {

    /**
     * The default is used only for null. Arrays, objects, numbers and booleans all come back as
     * their JSON text, so [1,2] gives "[1,2]".
     */
    fun getValueAsString(data: JsonElement?, defaultValue: String): String
    {
        if(data == null)
            return defaultValue

        var str = ""
        if (data is JsonPrimitive && data.isString)
            str = data.asString
        else
            str = Gson().toJson(data)

        return str
    }

    fun getMetaValueAsString(): String
    {
        val meta = this.meta

        var str = ""
        // A missing meta value is serialized by Gson rather than replaced by a default
        if (meta != null && meta is JsonPrimitive && meta.isString)
            str = meta.asString
        else
            str = Gson().toJson(this.meta)

        return str
    }

    /**
     * Primitives and arrays always pass. An object passes only with an "expr" key or with both
     * "min" and "max", so {"min":1} fails. A JSON null element is none of these kinds and also
     * fails.
     */
    fun isValidMetaValue(): Boolean
    {
        if(meta == null)
            return false

        if(meta is JsonPrimitive)
            return true

        if(meta is JsonArray)
            return true

        if(meta is JsonObject)
        {
            val metaObj = meta as JsonObject
            if (metaObj.keySet().contains("expr") || (metaObj.keySet().contains("min") && metaObj.keySet().contains("max")))
                return true
        }

        return false
    }
}
