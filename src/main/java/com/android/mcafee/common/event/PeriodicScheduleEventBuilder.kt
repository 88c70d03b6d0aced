/*
 * Extends the one-time builder for repeating schedules: it tells the base constructor the task is
 * not one-time. Its init then adds the repeat interval to the request JSON after the notification
 * key. Inherited setters return the base type, so in a chain the periodic-only setters must come
 * before them or be called on a kept reference.
 */
package com.android.mcafee.common.event

import com.android.mcafee.common.event.EventScheduleTask.Companion.SCHEDULE_CONFIG_EXISTING_TASK_POLICY
import com.android.mcafee.eventsbus.Event
import org.json.JSONException

class PeriodicScheduleEventBuilder(event: Event, repeatIntervalInMilliseconds: Long,
                                   notificationKey: String
)
    : OneTimeScheduleEventBuilder(event, false, notificationKey) {

    init {
        mRequestJSONObject.put("repeatIntervalInMillis", repeatIntervalInMilliseconds);
    }

    @Throws(JSONException::class)
    fun setFlexInterval(flexInterval: Long): PeriodicScheduleEventBuilder {
        // Unlike the initial delay, the flex interval is stored as given, including zero or
        // negative values.
        mRequestJSONObject.put("flexIntervalInMillis", flexInterval)
        return this
    }

    fun setExistingPeriodicTaskPolicy(existingPeriodicTaskPolicy: ExistingPeriodicTaskPolicy)
            : PeriodicScheduleEventBuilder {
        event.data[SCHEDULE_CONFIG_EXISTING_TASK_POLICY] = existingPeriodicTaskPolicy.name
        return this
    }
}
