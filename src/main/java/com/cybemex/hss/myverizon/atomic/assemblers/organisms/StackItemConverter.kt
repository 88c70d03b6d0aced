/*
 * Turns a JSON string into a stack delegate model. The parsed object is used directly when its
 * moleculeName is "stackItem"; otherwise the object under "stackItem" is looked up instead. It
 * returns null when that lookup fails.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.organisms

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import com.cybemex.hss.myverizon.atomic.models.molecules.StackItemModel
import java.io.StringReader

open class StackItemConverter {

    private val utilConverter = DynamicMoleculeConverterUtil()

    fun getStackItemModel(jsonResponse: String): StackItemModel? {


        // Parsing throws if the top level is not a JSON object. A missing moleculeName compares as
        // null and takes the lookup path.
        var jsonObject: JsonObject? =
            JsonParser().parse(JsonReader(StringReader(jsonResponse))).asJsonObject

        // Anything that is not itself a stack item is looked up under "stackItem"
        if ("stackItem" != jsonObject?.get("moleculeName")?.asString) {
            jsonObject = utilConverter.getObject(jsonResponse, "stackItem")
        }
        return if (jsonObject != null) utilConverter.getStackDelegateModel(jsonObject) else null

    }

}
