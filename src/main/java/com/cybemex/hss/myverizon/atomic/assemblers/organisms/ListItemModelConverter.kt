/*
 * Turns a JSON string into a delegate model. The parsed object is used as it is when its
 * moleculeName is "listItem"; otherwise the object under "stackItem" is used. It returns null if
 * that lookup finds nothing.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.organisms

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import com.cybemex.hss.myverizon.atomic.models.molecules.ListItemModel
import java.io.StringReader

open class ListItemModelConverter {

    private val utilConverter = DynamicMoleculeConverterUtil()

    fun getListItemModel(jsonResponse: String): ListItemModel? {
        // Parsing throws if the top level is not a JSON object. A missing moleculeName yields
        // null, which also takes the fallback.
        var jsonObject: JsonObject? =
            JsonParser().parse(JsonReader(StringReader(jsonResponse))).asJsonObject

        // Anything that is not a list item is looked up under "stackItem"
        if ("listItem" != jsonObject?.get("moleculeName")?.asString) {
            jsonObject = utilConverter.getObject(jsonResponse, "stackItem")
        }
        return if (jsonObject != null) utilConverter.getDelegateModel(jsonObject) else null

    }
}
