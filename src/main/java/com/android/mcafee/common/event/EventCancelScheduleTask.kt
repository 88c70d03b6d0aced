package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

class EventCancelScheduleTask : Event {


    constructor() : super()

    /**
     * Exactly one of the two keys is set, chosen by cancelBy, so a reader must check both keys.
     */
    constructor(cancelBy: CancelBy, tagOrUniqueName: String) : this() {
        val key = when (cancelBy) {
            CancelBy.TAG -> TASK_TO_CANCEL_TAG
            CancelBy.UNIQUE_NAME -> TASK_TO_CANCEL_UNIQUE_WORK
        }
        data[key] = tagOrUniqueName
    }

    companion object {
        /**
         * Key of stored Type string which is the tag of task to cancel
         */
        const val TASK_TO_CANCEL_TAG = "tagToCancel"

        /**
         * Key of stored Type string which is the unique work name of task to cancel
         */
        const val TASK_TO_CANCEL_UNIQUE_WORK = "uniqueWorkToCancel"
    }

}
