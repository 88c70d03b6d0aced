/*
 * Base event for the scheduler, holding the key names shared for entries in an event's data map.
 */
package com.zenrivio.scheduler.events.base

import com.android.mcafee.eventsbus.Event

open class EventScheduledBase(): Event() {

    companion object {
        const val UUID = "uuid"
        const val UUID_AS_STRING = "uuidAsString"
        const val INPUT_DATA = "inputData"
        const val NOTIFICATION_KEY = "notificationKey"
    }
}
