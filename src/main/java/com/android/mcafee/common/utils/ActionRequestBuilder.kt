/*
 * Turns a scheduled task's JSON parameters and its triggering event into a ScheduledTask.
 * getScheduledTask first builds the TaskDetail from the params' notification key and UUID string
 * plus the event's UUID, then parses the optional inputData string into a map.
 */
package com.android.mcafee.common.utils

import com.android.mcafee.common.action.base.ActionOnScheduledTaskTriggeredBase
import com.android.mcafee.common.event.TaskDetail
import com.android.mcafee.eventsbus.Event
import org.json.JSONObject
import java.util.UUID

class ActionRequestBuilder(private val taskParams: JSONObject, private val event: Event) {

    companion object {
        const val UUID = "uuid"
        const val UUID_AS_STRING = "uuidAsString"
    }
    /**
     * A missing or empty inputData gives null. Malformed text makes the JSONObject constructor
     * throw, and nested values stay JSONObject or JSONArray.
     */
    private fun parseInputData(): Map<String, Any>? {
        val inputData = taskParams.optString("inputData")
        if (inputData.isEmpty()) {
            return null
        }
        val jsonObject = JSONObject(inputData)
        val keys = jsonObject.keys()

        return buildMap {
            while (keys.hasNext()) {
                val key = keys.next()
                val value: Any = jsonObject.get(key)
                put(key, value)
            }
        }
    }

    private fun getNotificationKey(): String {
        val notificationKey: String = taskParams.getString("notificationKey")
        return notificationKey
    }

    private fun buildTaskDetail(): TaskDetail {
        val notificationKey: String = getNotificationKey()
        // An absent entry or a non-UUID value gives null rather than throwing. The key here is the
        // companion's "uuid".
        val uuid = event.data[UUID] as? UUID
        // getString throws when the key is missing, so a failure stops the build before inputData
        // is parsed.
        val _uuidAsString: String = taskParams.getString(UUID_AS_STRING)
        return TaskDetail(uuid, _uuidAsString, notificationKey)
    }

    fun getScheduledTask(): ActionOnScheduledTaskTriggeredBase.ScheduledTask {
        val taskDetail = buildTaskDetail()
        val inputData = parseInputData()

        return ActionOnScheduledTaskTriggeredBase.ScheduledTask(taskDetail, inputData)
    }
}
