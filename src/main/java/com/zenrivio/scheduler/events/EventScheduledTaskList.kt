/*
 * Builds an event whose data map records which TaskBy selector was used, the value it was matched
 * on and the resulting task list as a JSON array string. The no-arg constructor leaves data empty.
 */
package com.zenrivio.scheduler.events

import com.zenrivio.scheduler.events.base.EventScheduledBase
import com.zenrivio.sdk.scheduler.TaskBy

class EventScheduledTaskList(): EventScheduledBase() {

    constructor(
        taskBy: TaskBy,
        byData : String,
        taskListJsonArrayAsString: String): this() {
        // The selector is stored by its enum name, not its ordinal.
        data.put(TASK_BY, taskBy.name)
        data.put(TASK_BY_DATA, byData)
        data.put(TASK_LIST, taskListJsonArrayAsString)
    }

    companion object {
        const val TASK_BY = "taskBy"
        const val TASK_BY_DATA = "taskByData"
        const val TASK_LIST = "taskList"
    }
}
