/*
 * Fills an Event supplied by the caller with the task's identity and optional input data. build
 * changes that same Event and returns it.
 */
package com.zenrivio.scheduler.fw.builder

import androidx.work.Data
import com.android.mcafee.eventsbus.Event
import com.zenrivio.scheduler.events.base.EventScheduledBase
import com.zenrivio.scheduler.fw.builder.utils.ParamBuilder
import com.zenrivio.sdk.scheduler.TaskDetail

/** Writes a task's id, notification key and input data into the event sent to the task's owner. */
class NotifierEventBuilder(private val event: Event, private val taskDetail: TaskDetail) {
    /**
     * Stays null unless setInputData is called, and while it is null build writes no input-data
     * entry.
     */
    private var inputData: Data? = null

    fun setInputData(data: Data): NotifierEventBuilder {
        inputData = data
        return this
    }

    fun build(): Event {
        event.data[EventScheduledBase.UUID_AS_STRING] = taskDetail.mIdAsString
        event.data[EventScheduledBase.NOTIFICATION_KEY] = taskDetail.notificationKey
        inputData?.let {
            // The input data is flattened to one JSON string so that it fits the event's map as a
            // single value.
            event.data[EventScheduledBase.INPUT_DATA] = ParamBuilder.toJSONObject(it.keyValueMap).toString()
        }
        return event
    }
}
