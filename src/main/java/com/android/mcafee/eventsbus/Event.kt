/*
 * Adds a key-value payload, a priority and a delay to Command, and converts all three to and from
 * JSON. serialize writes the priority ordinal, the delay and a "data" array holding one single-key
 * object for each supported entry. deserialize reads them back and merges the array into data.
 * Events order by priority only, and toNotification wraps the event itself.
 */
package com.android.mcafee.eventsbus

import com.android.mcafee.eventsbus.parcel.EventBusSerializable
import org.json.JSONArray
import org.json.JSONObject

/**
 * This concreate class represents the events to be sent to Event Bus.
 */
open class Event() : Command(), EventBusSerializable, Comparable<Event> {

    private val _data: MutableMap<String, Any> = mutableMapOf()
    var priority: Priority = Priority.DEFAULT
    var delayedInMillis: Long = 0L
    /**
     * Exposes the backing map itself, not a copy, so writes through it change this event's
     * payload.
     */
    val data : MutableMap<String, Any> get() = this._data

    /**
     * Custom Event with aPriority, aDelayedInMillis and aData
     */
    constructor(aPriority: Priority, aDelayedInMillis: Long = 0L, aData: Map<String, Any>) : this() {
        priority = aPriority
        delayedInMillis = aDelayedInMillis
        // Later entries in aData are added to any already present; a repeated key keeps the last
        // value.
        _data.putAll(aData)
    }

    /**
     * Function to add items into the [data] Map
     */

    private fun initializeDataArray(jsonArray: JSONArray) {

        val size = jsonArray.length()

        for (index in 0 until size) {
            // Each element must be a JSON object, or the cast fails. Entries are merged into data,
            // so existing keys are overwritten and other keys are kept.
            val jsonValue = jsonArray.get(index) as JSONObject
            val keys = jsonValue.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = jsonValue.get(key)
                this.data.put(key, value)
            }
        }
    }

    private fun isTypeSupported(value: Any?): Boolean {
        val isSupported = (value is String || value is Int || value is Long || value is Byte
                || value is Char || value is Boolean || value is Double
                || value is Float)
        return isSupported
    }

    /**
     * Returns a copy of the [data] Map
     */
    protected fun getPropValueOfObject(): Map<String, Any> {
        // The map is new, so changes to it leave data alone, but the value objects are shared.
        val map = HashMap<String, Any>()
        for (items in data) {
            map.set(items.key, items.value)
        }
        return map
    }

    /**
     * serialize writes the priority, delay and supported data values into the JSON Object
     */
    override fun serialize(jsonObj: JSONObject) {
        jsonObj.put(PRIORITY, this.priority.ordinal)
        jsonObj.put(DELAYED_IN_MILLIS, this.delayedInMillis)
        val dataArray = JSONArray()
        for (entry in this.data) {
            val key: String = entry.key
            val value: Any? = entry.value

            // Values of any other type, such as lists or maps, are dropped, so they are missing
            // after a round trip.
            if (this.isTypeSupported(value)) {
                val obj = JSONObject()
                obj.put(key, value)
                dataArray.put(obj)
            }
        }
        jsonObj.put(DATA, dataArray)
    }

    /**
     * deserialize To convert to Event Based on the JSON Object data
     */
    override fun deserialize(jsonObj: JSONObject) {

        // An ordinal with no matching Priority, for example 9, becomes DEFAULT. A missing
        // priority, delay or data key throws JSONException.
        val priorityValue: Int = jsonObj.getInt(PRIORITY)
        this.priority = Priority.Factory.getPriority(priorityValue)
        this.delayedInMillis = jsonObj.getLong(DELAYED_IN_MILLIS)
        val dataArray: JSONArray = jsonObj.getJSONArray(DATA)
        this.initializeDataArray(dataArray)
    }

    companion object {
        private const val PRIORITY = "priority"
        private const val DELAYED_IN_MILLIS = "delay"
        private const val DATA = "data"
    }

    override fun toNotification(): Notification? {
        return Notification(this)
    }

    /**
     * Only priority counts: HIGH against LOW returns 1, because HIGH comes later in the enum, and
     * two events with equal priority return 0 whatever their data or delay.
     */
    override fun compareTo(other: Event): Int {
        if (this.priority == other.priority)
            return 0
        if (this.priority.compareTo(other.priority) < 0)
            return -1
        return 1
    }
}
