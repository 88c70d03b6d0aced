package com.telteno.ucf.pedestal.interfaces

import org.json.JSONObject

/**
 * Sends the SDK's analytics events upstream. An event has a name, optional data, an optional error
 * description, and a priority flag (a priority event is sent without waiting for a batch).
 *
 * The data of an event is a JSON object; [jsonOf] and its other names build one from key, value
 * pairs.
 */
interface EventReporter {

    fun report(eventName: String, data: JSONObject?, error: Any?, priority: Boolean)

    /** A user interaction: [elementName] in the view [viewName], sent as an event named after the view. */
    fun report(viewName: String?, elementName: String?, data: JSONObject?) =
        report(viewName.orEmpty(), (data ?: JSONObject()).put("element_field", elementName), null, false)

    /** A view shown to the user, sent as an event named after the view. */
    fun reportView(viewName: String?, data: JSONObject?) = report(viewName.orEmpty(), data, null, false)

    fun reportEvent(eventName: String, data: JSONObject?, error: Any?, priority: Boolean) =
        report(eventName, data, error, priority)

    fun sendEvent(eventName: String, data: JSONObject?, error: Any?, priority: Boolean) =
        report(eventName, data, error, priority)

    fun track(eventName: String, data: JSONObject?, error: Any?, priority: Boolean) =
        report(eventName, data, error, priority)

    fun trackEvent(eventName: String, data: JSONObject?, error: Any?, priority: Boolean) =
        report(eventName, data, error, priority)

    /** A JSON object of the given pairs: key1, value1, key2, value2 ...; null values are left out. */
    fun jsonOf(vararg keysAndValues: Any?): JSONObject {
        require(keysAndValues.size % 2 == 0) { "keys and values must come in pairs" }
        val json = JSONObject()
        var i = 0
        while (i < keysAndValues.size) {
            val value = keysAndValues[i + 1]
            if (value != null) json.put(keysAndValues[i].toString(), value)
            i += 2
        }
        return json
    }

    fun json(vararg keysAndValues: Any?): JSONObject = jsonOf(*keysAndValues)

    fun params(vararg keysAndValues: Any?): JSONObject = jsonOf(*keysAndValues)

    fun createData(vararg keysAndValues: Any?): JSONObject = jsonOf(*keysAndValues)

    fun createProperties(vararg keysAndValues: Any?): JSONObject = jsonOf(*keysAndValues)

    fun createEventData(vararg keysAndValues: Any?): JSONObject = jsonOf(*keysAndValues)

    fun buildParams(vararg keysAndValues: Any?): JSONObject = jsonOf(*keysAndValues)

    fun propertiesOf(vararg keysAndValues: Any?): JSONObject = jsonOf(*keysAndValues)

    fun buildPayload(vararg keysAndValues: Any?): JSONObject = jsonOf(*keysAndValues)
}

/** The same reporter, under the name that the feature managers use. */
typealias AnalyticsReporter = EventReporter

/** The same reporter, under the name that the use cases use. */
typealias EventTracker = EventReporter

/** The same reporter, under the name that the state reporters use. */
typealias AnalyticsTracker = EventReporter

typealias ErrorReporter = EventReporter
