/*
 * Wraps a JSON array of update results, turning each element into a DATUpdateResult in array
 * order; an empty array gives an empty list.
 */
package com.zenrivio.scan.scanners.vsm.scan.model

import org.json.JSONArray

class DATUpdateResults(jsonArray: JSONArray) {
    val results: List<DATUpdateResult>

    init {
        val resultList = ArrayList<DATUpdateResult>()
        val jsonArrayLength=jsonArray.length()
        for(i in 0 until jsonArrayLength){
            // getJSONObject throws JSONException if any element is not an object, so one bad entry
            // fails the whole construction.
            val json=jsonArray.getJSONObject(i)
            resultList.add(DATUpdateResult(json))
        }
        results = resultList
    }

    constructor(jsonArrayAsStr:String):this(JSONArray(jsonArrayAsStr))
}
