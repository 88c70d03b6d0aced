/*
 * Event with no data that writes a debug log line each time an instance is constructed.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog

class EventOnAppBackgrounded: Event() {
    init {
        McLog.d("EventOnAppBackgrounded", "Created this event")
    }
}
