/*
 * Thin wrapper around the utility's getStackModel. getStackModel finds the "stack" object in a
 * response string and returns null if none is found. getStackItemList converts an object the
 * caller has already extracted.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.organisms

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.models.organisms.StackModel

open class StackConverter {

    private val utilConverter = DynamicMoleculeConverterUtil()

    fun getStackItemList(stackObject: JsonObject): StackModel {
        return utilConverter.getStackModel(stackObject)
    }

    fun getStackModel(jsonResponse: String): StackModel? {
        val jsonObject = utilConverter.getObject(jsonResponse, "stack")

        return if (jsonObject != null) getStackItemList(
            jsonObject
        ) else null
    }
}
