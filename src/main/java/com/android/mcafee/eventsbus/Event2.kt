/*
 * Defines an event that carries a priority, a delay in milliseconds and a map of string-keyed
 * values; it round-trips through JSON and is ordered by priority. serialize writes the priority as
 * its enum ordinal, then the delay, then a "data" array with one single-key object for each entry
 * of a supported simple type. deserialize reads the same layout back and adds the entries to the
 * existing map. toNotification wraps the event in an EventNotification, which serializes it while
 * being constructed.
 */
package com.android.mcafee.eventsbus

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class Event2() : Command(), Comparable<Event2> {
    companion object EventCompanion {
        private const val PRIORITY = "priority"
        private const val DELAYED_IN_MILLIS = "delay"
        private const val DATA = "data"
    }

    var priority: Command.Priority = Command.Priority.DEFAULT

    private var _data: MutableMap<String, Any> = mutableMapOf()
    /**
     * Returns the same mutable instance as the backing map, so edits made through data change the
     * event.
     */
    val data: MutableMap<String, Any> get() = _data

    var delayedInMillis: Long = 0

    constructor(
        aPriority: Command.Priority,
        aDelayedInMillis: Long = 0L,
        aData: MutableMap<String, Any>
    ) : this() {
        priority = aPriority
        delayedInMillis = aDelayedInMillis
        // Entries are copied into the event's own map, so later additions to or removals from
        // aData do not reach it.
        _data.putAll(aData)
    }

    /**
     * Only the priority is compared, by enum ordinal; the delay and data are ignored, so two
     * events with the same priority compare as 0.
     */
    override fun compareTo(other: Event2): Int {
        return if (priority == other.priority) {
            0
        } else if (priority < other.priority) {
            -1
        } else {
            1
        }
    }

    @Throws(JSONException::class)
    private fun initializeDataArray(aDataArray: JSONArray) {
        var propIndex = 0
        val propArraySize = aDataArray.length()
        while (propIndex < propArraySize) {
            val valueObj = aDataArray.get(propIndex)
            // Every array element must be a JSONObject; an element of any other type makes the
            // cast throw ClassCastException.
            val valueObjJson = valueObj as JSONObject?

            val keys = valueObjJson!!.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = valueObjJson.get(key)!!
                // If a key appears in several elements, the last value wins. Entries are added to
                // the existing data, never cleared first.
                data[key] = value
            }
            propIndex++
        }
    }

    /**
     * Only String and these primitive wrapper types are written; nested maps, lists and other
     * objects are dropped without error.
     */
    private fun isTypeSupported(value: Any?): Boolean {
        return when (value) {
            is String -> true
            is Int -> true
            is Long -> true
            is Byte -> true
            is Char -> true
            is Boolean -> true
            is Double -> true
            is Float -> true
            else -> false
        }
    }

    @Throws(JSONException::class)
    open fun deserialize(aJsonObj: JSONObject) {
        val pJson = aJsonObj.getInt(PRIORITY)
        // An ordinal that matches no Priority constant, such as 99, falls back to DEFAULT.
        priority = Command.Priority.values().firstOrNull { it.ordinal == pJson } ?: Command.Priority.DEFAULT
        delayedInMillis = aJsonObj.getLong(DELAYED_IN_MILLIS)
        val arrayObj = aJsonObj.getJSONArray(DATA)
        initializeDataArray(arrayObj)
    }

    @Throws(JSONException::class)
    open fun serialize(aJsonObj: JSONObject) {
        aJsonObj.put(PRIORITY, priority.ordinal)
        aJsonObj.put(DELAYED_IN_MILLIS, delayedInMillis)

        val rootArray = JSONArray()

        for (pair in data) {
            if (isTypeSupported(pair.value)) {
                val item = JSONObject()
                item.put(pair.key, pair.value)
                rootArray.put(item)
            }
        }

        aJsonObj.put(DATA, rootArray)
    }

    fun getPropValueOfObject(): MutableMap<String, Any> {
        // Returns a new HashMap, so adding or removing keys in it leaves the event unchanged; the
        // values themselves are shared.
        val result = HashMap<String, Any>()
        for ((key, value) in data) {
            result[key] = value
        }
        return result
    }

    @Throws(JSONException::class)
    override fun toNotification(): EventNotification? {
        return EventNotification(this)
    }
}
