/*
 * Event asking to cancel a scheduled scan chosen by a TaskBy kind and its value.
 */
package com.zenrivio.vsm.ui.events

import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog

class EventVSMScheduleCancel(): Event() {

    companion object {}

    constructor(taskBy: TaskBy, byData: String) : this() {
        McLog.d("EventVSMScheduleCancel", "Cancelling Schedule scan by"+taskBy+" for "+byData)
        // Stored as the enum name so TaskBy.getTaskBy can map it back.
        data.put("taskBy", taskBy.name)
        data.put("taskByData", byData)
    }
}
