/*
 * Builds completion events for scheduled tasks. The factory creates an empty event and hands it to
 * a TaskCompletionEventBuilder together with a TaskDetail. That TaskDetail holds the nullable
 * UUID, its string form and the notification key. The string constants below are keys for the
 * completion data.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event
import java.util.UUID

class EventScheduledTaskCompleted internal constructor(): Event() {
    companion object {
        fun getTaskCompletionBuilder(
            uuidAsString: String,
            notificationKey: String,
            uuid: UUID?
        ): TaskCompletionEventBuilder {
            val event = EventScheduledTaskCompleted()
            return TaskCompletionEventBuilder(event, TaskDetail(
                uuid,
                uuidAsString,
                notificationKey
            ))
        }

        const val TASK_RESPONSE = "task_response"
        const val UUID = "uuid"
        const val UUID_AS_STRING = "uuidAsString"
        const val NOTIFICATION_KEY = "notificationKey"
        const val INPUT_DATA = "inputData"


        const val IS_SUCCESS = "isSuccess"
        const val IS_RETRY_REQUIRED = "retry_required"
        const val EXCEPTION = "exception"
    }
}
