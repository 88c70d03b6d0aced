/*
 * Sends one log call out on the event bus, storing priority, tag, message and any throwable in the
 * event's data map.
 */
package com.zenrivio.android.debug

import com.android.mcafee.eventsbus.Event2

class McLogEvent : Event2() {
    fun logMessage(priority: Int, tag: String, message: String, t: Throwable?) {
        data["priority"] = priority
        data["tag"] = tag
        data["message"] = message
        // The "throwable" key is absent when t is null.
        if (t != null) {
            data["throwable"] = t
        }
        publish()
    }
}
