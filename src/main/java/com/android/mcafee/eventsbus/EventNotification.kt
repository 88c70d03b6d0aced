/*
 * Captures an event as a notification. The name comes from the event's toStringId, and the JSON
 * holds the event's qualified class name under "event" plus whatever serialize writes. The
 * name-only constructor leaves both json and event null.
 */
package com.android.mcafee.eventsbus

import androidx.lifecycle.MutableLiveData
import org.json.JSONException
import org.json.JSONObject

class EventNotification {
    private val eventName: String
    private var json: JSONObject? = null
    private var event: Event2? = null

    private companion object NotificationCompanion {
        init {
            MutableLiveData<EventNotification>()
        }
    }

    /**
     * Instantiate notification from Event
     */
    @Throws(JSONException::class)
    constructor(aEvent: Event2) : this(aEvent.toStringId()) {
        val dataJson = JSONObject()
        dataJson.put("event", aEvent::class.qualifiedName)
        // A JSONException from serialize propagates out of this constructor.
        aEvent.serialize(dataJson)
        json = dataJson
        event = aEvent
    }

    /**
     * Instantiate notification from event name
     */
    constructor(aEventName: String) {
        eventName = aEventName
    }
}
