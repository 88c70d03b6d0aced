/*
 * Turns a JSON array into DATUpdateResult wrappers once, at construction, and exposes them as a
 * list.
 */
package com.zenrivio.vsm.ui.update.model

import org.json.JSONArray
import org.json.JSONException

class DATUpdateResults @Throws(JSONException::class) constructor(jsonArray: JSONArray) {

    private val resultList = mutableListOf<DATUpdateResult>()

    init {
        val len = jsonArray.length()
        for (idx in 0 until len) {
            // Throws JSONException on any non-object element, which fails the whole construction.
            val jsonObject = jsonArray.getJSONObject(idx)
            resultList.add(DATUpdateResult(jsonObject))
        }
    }

    /**
     * This overload also throws when the string is not a valid JSON array.
     */
    @Throws(JSONException::class)
    constructor(jsonArrayAsStr: String) : this(JSONArray(jsonArrayAsStr))

    fun getResults(): List<DATUpdateResult> {
        return resultList
    }
}
