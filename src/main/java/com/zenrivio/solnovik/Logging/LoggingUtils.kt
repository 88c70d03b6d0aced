/*
 * Writes each element of a JSON array of events to the debug log, using the element's "hguid"
 * value to build the tag. Each element is parsed into a string map with Gson before its tag is
 * built.
 */
package com.zenrivio.solnovik.Logging

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import org.json.JSONArray

object LoggingUtils {

    val TAG  = LoggingUtils::class.java.simpleName

    /**
     * Any exception ends the whole loop, so elements after the first failing one are never logged.
     * Only the exception message is written, under TAG. For example, {"hguid":"abc"} is logged
     * under "Event_abc", and an element without "hguid" is logged under "Event_null".
     */
    fun logEvents(eventJsonArray: JSONArray) {
        try {
            val len = eventJsonArray.length()
            for (idx in 0 until len) {
                val eventJson = eventJsonArray.getJSONObject(idx)
                val gson = Gson()
                val listType = object : TypeToken<HashMap<String, String>>() {}.type
                val eventMap: HashMap<String, String> = gson.fromJson(eventJson.toString(), listType)
                val eventCategory = eventMap["hguid"]
                AnalyticsLogging.d("Event_$eventCategory","event request sent to backend :- $eventJson")
            }
        } catch (e:Exception){
            AnalyticsLogging.d(TAG!!, e.message.toString())
        }
    }
}
