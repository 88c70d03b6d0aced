package com.android.mcafee.eventsbus

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.fw.eventbus.debug.Debug
import com.android.mcafee.fw.eventbus.reflection.ReflectionService

import kotlin.reflect.KFunction
import kotlin.reflect.full.primaryConstructor

import org.json.JSONException
import org.json.JSONObject

/**
 * A `class` for representing data embedded in a 'Notifications'.
 * Single instance can be converted to java String and vice a version.
 */
class Notification(val event: String) {
    /**
     * Keeps the passed event so toEvent returns that same instance rather than rebuilding it by
     * reflection.
     */
    @Throws(JSONException::class)
    constructor(evt: Event) : this(evt.toStringId()) {
        userInfo = serialize(evt)
        cachedEvent = evt
    }

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.getString(KEY_EVENT)) {
        userInfo = json
    }

    companion object {

        const val KEY_EVENT = "event"
        /**
         * One LiveData shared by every event built with a one-argument constructor, so all such
         * events post to the same stream.
         */
        private val liveData = MutableLiveData<Bundle>()

        @Throws(JSONException::class)
        fun serialize(e: Event) = JSONObject().apply {
            // The qualified class name is stored so deserialize can find the class by reflection;
            // any event field named "event" would overwrite it.
            put(KEY_EVENT, e::class.qualifiedName)
            e.serialize(this)
        }

        @Throws(JSONException::class)
        fun serializeAsString(e: Event): String = serialize(e).toString()

        /**
         * A utility method to deserialize and create an event from JSON data.
         *
         * @returns An event, which is created at the time of deserialization,
         * populated only with data that was serialized. In all other cases,
         * null is returned.
         */
        @Throws(JSONException::class)
        fun deserialize(json: JSONObject) = Notification(json).toEvent()
    }

    // Hold the user information
    var userInfo: JSONObject? = null
    private var cachedEvent: Event? = null


    private fun createEvent(function: KFunction<*>): Event? {
        var event: Event? = null
        // Constructors with parameters are tried with the shared LiveData first; if that fails it
        // falls back to a no-argument call.
        if (function.parameters.isNotEmpty()) event = createEventWithLiveData(function)
        if (event == null) {
            try {
                // Any failure, including a constructor needing arguments, yields null rather than
                // throwing.
                event = function.call() as Event
            } catch (e: Exception) {
                Debug.e("Notification", "[ERROR] Cannot create Event:$e")
                return null
            }
        }
        return event
    }

    private fun createEventWithLiveData(function: KFunction<*>): Event? {

        try {

            //
            // Pass the shared live data object to the event's constructor.
            //
            val event = function.call(liveData) as Event

            // Only warns: the event is still returned even when it does not extend
            // EventWithLiveData.
            if (event !is EventWithLiveData) {
                Debug.w("Notification", "[WARNING] Event is not inheriting EventWithLiveData: ${event.toStringId()}")
            }

            return event

        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException is caught here; other failures from the constructor
            // propagate to the caller.
            e.printStackTrace()
            Debug.e("Notification", "[ERROR] Cannot create Event with livedata:$e")
        }
        return null
    }

    /**
     * return instance of Event class.
     * we identifies the class from string literal.
     * after getting primary construct and call createEvent for given primal constructor.
     */
    fun toEvent(): Event? {
        // Return the already created event, if any.
        cachedEvent?.let { return it }

        val eventClass = ReflectionService.getClassFromString(event)
        val ktCtor = if (eventClass != null) {
            // Looking up the primary constructor may throw; treat that as no constructor.
            try {
                eventClass.primaryConstructor
            } catch (e: Exception) {
                null
            }
        } else null

        val evt: Event? = if (ktCtor != null) createEvent(ktCtor) else null

        if (evt != null) {
            // Restores only the serialized fields onto the new instance; without userInfo the
            // event keeps its constructor defaults.
            userInfo?.let { evt.deserialize(it) }
            // Cached so repeated toEvent calls return the same instance and do not deserialize
            // again.
            cachedEvent = evt
            return evt
        } else {
            Debug.e("Notification", "[ERROR] toEvent: event:$event, not present")
        }

        return evt
    }
}
