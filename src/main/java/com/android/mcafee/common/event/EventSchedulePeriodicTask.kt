package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

/**
 *
 * Event to schedule Periodic Task
 *
 */
class EventSchedulePeriodicTask : Event() {
    /**
     * Both keys hold Long milliseconds, for example 3600000 for an interval of one hour.
     */
    companion object {
        /**
         * Key of stored Type Long representing milliseconds for interval to repeat the task
         */
        const val REPEAT_INTERVAL = "repeatIntervalInMillis"

        /**
         * Key of stored Type Long representing milliseconds to tell the duration of flex interval
         */
        const val FLEX_INTERVAL = "flexIntervalInMillis"
    }
}
