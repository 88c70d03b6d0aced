/*
 * Event requesting the schedule list, chosen by a TaskBy name and its data string.
 */
package com.zenrivio.vsm.ui.events

import com.android.mcafee.eventsbus.Event

class EventVSMScheduleGetList(): Event() {

    companion object {
        public const val SCHEDULE_REQUEST = "request"
    }

    constructor(taskBy: TaskBy, byData: String) : this() {
        data.put("taskBy", taskBy.name)
        data.put("taskByData", byData)
    }
}
