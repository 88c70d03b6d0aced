/*
 * Fills a task-result JSON and attaches it, with the task's uuid and any exception, to an existing
 * Event. Builder calls chain; apply writes the JSON string to event.data["task_response"], and
 * publish passes the event to Command.publish, so apply must come first.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event

import org.json.JSONObject

class TaskCompletionEventBuilder(val event: Event, taskDetail: TaskDetail) {

    private val taskResultJson = JSONObject()

    init {
        taskResultJson.put("notificationKey", taskDetail.notificationKey)
        // uuid is set only when mId is non-null, and it goes straight into event data rather than
        // into the JSON.
        taskDetail.mId?.let {
            event.data["uuid"] = it
        }

        taskResultJson.put("uuidAsString", taskDetail.mIdAsString)
    }

    fun setFailure(retryRequired : Boolean, exception: Exception? = null):
            TaskCompletionEventBuilder {
        // setFailure and setTaskSuccess both write isSuccess, so whichever runs last wins.
        taskResultJson.put("isSuccess", false)
        taskResultJson.put("retry_required", retryRequired)
        exception?.let {
            event.data["exception"] = it
        }
        return this
    }

    fun setInputData(inputData : Map<String, Any>) : TaskCompletionEventBuilder {
        val inputJson = JSONObject()
        inputData.forEach {
            inputJson.put(it.key, it.value)
        }
        taskResultJson.put("inputData", inputJson)
        return this
    }

    fun setTaskSuccess():TaskCompletionEventBuilder {
        taskResultJson.put("isSuccess", true)
        return this
    }

    fun apply() {
        event.data["task_response"] = taskResultJson.toString()
    }

    fun applyAndPublish() {
        apply()
        publish()
    }

    fun publish() {
        Command.publish(event)
    }
}
