package com.android.mcafee.eventsbus.parcel

import org.json.JSONObject

/**
 * A bus object that can be written to and read back from JSON, so queued events survive.
 */
interface EventBusSerializable {
    fun serialize(jsonObj: JSONObject)

    fun deserialize(jsonObj: JSONObject)
}
