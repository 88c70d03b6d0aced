package com.telteno.ucf.documents.analytics

import com.telteno.ucf.logging.Logger

/** Reports the events of the documents feature with their properties. */
class Analytics(
    private val sink: (String, Map<String, String>) -> Unit = { name, properties ->
        Logger.debug("DocumentsAnalytics", "$name $properties")
    }
) {
    /** One event; properties may be added until it is sent. */
    inner class Event(val name: String) {
        private val properties = mutableMapOf<String, String>()

        fun properties(): MutableMap<String, String> = properties

        fun send() = sink(name, properties.toMap())
    }
}
