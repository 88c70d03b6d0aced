/*
 * Parses events JSON with Gson, registering EventsDeserializer for the top-level Events and
 * EventDeserializer for each Event, and keeps the result for data. data can be read only after an
 * isValid call returns true. A failure leaves the earlier value.
 */
package com.zenrivio.solnovik.jsonconfig

import com.google.gson.GsonBuilder
import com.zenrivio.solnovik.data.IDataProvider
import com.zenrivio.solnovik.data.events.Event
import com.zenrivio.solnovik.data.events.EventDeserializer
import com.zenrivio.solnovik.data.events.Events
import com.zenrivio.solnovik.data.events.EventsDeserializer
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging

import java.io.InputStreamReader

internal class EventsDataProvider : IDataProvider<Events> {

    private val TAG = EventsDataProvider::class.java.simpleName

    /**
     * Stays unset until a parse succeeds; reading data first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var events: Events

    override val data: Events
        get() = events

    override val fileName: String
        get() = "events.json"

    /**
     * Any exception becomes false, and its message, when present, is logged under TAG.
     */
    override fun isValid(dataSource: InputStreamReader): Boolean {
        return try {
            events = getEventsProviderBuilder().create().fromJson(dataSource, Events::class.java)
            true
        } catch (e: Exception) {
            e.message?.let { AnalyticsLogging.e(TAG, it) }
            false
        }
    }

    /**
     * Runs the same parse, but failures are not logged.
     */
    override fun isValid(dataSource: String): Boolean {
        return try {
            events = getEventsProviderBuilder().create().fromJson(dataSource, Events::class.java)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * A new builder is made on each call, so adapters never carry over between parses.
     */
    private fun getEventsProviderBuilder(): GsonBuilder {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(Event::class.java, EventDeserializer())
        gsonBuilder.registerTypeAdapter(Events::class.java, EventsDeserializer())
        return gsonBuilder.setPrettyPrinting()
    }
}
