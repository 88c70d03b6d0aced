package com.minonia.android.analytics.service.sip.network

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Event model.
 */
class SipEvent(name: String, attributes: Map<String, String>) {

    /**
     * These keys are shared with the flattened payload maps built in PostSipEvents.
     */
    internal companion object {

        const val EVENT_NAME_KEY = "EVENT_NAME"

        private const val EVENT_ATTRIBUTES_KEY = "EVENT_ATTRIBUTES"

        const val EVENT_TIMESTAMP_KEY = "EVENT_TIMESTAMP"

        /**
         * Gson sets the fields by reflection, so the timestamp comes from the JSON rather than the
         * clock at construction.
         */
        fun fromJson(gson: Gson, json: String): SipEvent = gson.fromJson(json, SipEvent::class.java)
    }

    // attributes this field name to "EVENT_NAME" key.
    @SerializedName(EVENT_NAME_KEY)
    val name = name

    // attributes this field name to "EVENT_ATTRIBUTES" key.
    @SerializedName(EVENT_ATTRIBUTES_KEY)
    val attributes = attributes

    // attributes this field name to "EVENT_TIMESTAMP" key.
    @SerializedName(EVENT_TIMESTAMP_KEY)
    var timestamp = System.currentTimeMillis()

    fun json(gson: Gson): String = gson.toJson(this)

}
