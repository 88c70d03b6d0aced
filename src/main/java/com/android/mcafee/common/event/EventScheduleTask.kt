/*
 * Holds the factory methods that start a scheduling request and the string keys the builders
 * write. Each factory creates a new event, wraps it in a builder that fills the event's data, and
 * returns the builder. The caller then adds settings and calls apply and publish on that builder.
 * Some constants name entries of the data map. The rest name fields inside the JSON string stored
 * under SCHEDULE_REQUEST.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

class EventScheduleTask internal constructor() : Event() {
    companion object {

        fun getOneTimeScheduleBuilder(notificationKey: String)
                : OneTimeScheduleEventBuilder {
            val task = EventScheduleTask()
            return OneTimeScheduleEventBuilder(task, true, notificationKey)
        }

        fun getPeriodicScheduleBuilder(notificationKey: String, repeatIntervalInMilliseconds: Long)
                : PeriodicScheduleEventBuilder {
            // The periodic builder wraps an EventSchedulePeriodicTask instead of this class, so
            // the two schedule kinds publish different event types.
            val task = EventSchedulePeriodicTask()
            return PeriodicScheduleEventBuilder(task, repeatIntervalInMilliseconds, notificationKey)
        }

        const val NOTIFICATION_KEY = "notificationKey"
        const val TAGS = "tags"
        const val INPUT_DATA = "inputData"

        const val RETRY_POLICY = "retryPolicy"
        const val RETRY_DELAY = "retryDelayInMillis"

        const val INITIAL_DELAY = "initialDelayInMillis"

        const val CONSTRAINTS_REQUIRE_NETWORK_TYPE = "requireNetworkType"
        const val CONSTRAINTS_REQUIRE_CHARGING = "requiresCharging"
        const val CONSTRAINTS_REQUIRE_DEVICE_IDLE = "requiresDeviceIdle"
        const val CONSTRAINTS_REQUIRE_BATTERY_NOT_LOW = "requireBatteryNotLow"
        const val CONSTRAINTS_REQUIRE_STORAGE_NOT_LOW = "requiresStorageNotLow"

        const val SCHEDULE_CONFIG_UNIQUE_NAME = "unique_name"
        const val SCHEDULE_CONFIG_EXISTING_TASK_POLICY = "existingTaskPolicy"

        const val SCHEDULE_TYPE = "scheduleType"
        const val SCHEDULE_REQUEST = "request"

    }

}
