/*
 * Parses a JSON response and hands the resulting object to the shared utility's getList.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.organisms

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel

open class ListConverter {

    fun getList(jsonResponse: String): MutableList<DelegateModel>? {
        val util = DynamicMoleculeConverterUtil()

        // The `!!` throws NullPointerException whenever getObject returns null.
        val jsonObject : JsonObject = util.getObject(jsonResponse, "", true)!!
        return util.getList(jsonObject)
    }

}
