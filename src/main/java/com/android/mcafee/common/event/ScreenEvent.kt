/*
 * Copies every entry of the given map into the event's data when it is constructed.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

class ScreenEvent(eventData: Map<String, Any>) : Event() {
    init {
        data.putAll(eventData)
    }
}
