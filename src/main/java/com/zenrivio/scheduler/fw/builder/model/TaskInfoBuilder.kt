/*
 * Serializes a TaskInfo into JSON under fixed key names. ParamBuilder converts the tags, output
 * and progress, and a caller may pass an existing object to add these fields to.
 */
package com.zenrivio.scheduler.fw.builder.model

import com.zenrivio.scheduler.fw.builder.utils.ParamBuilder
import com.zenrivio.sdk.scheduler.TaskInfo
import org.json.JSONObject

class TaskInfoBuilder(private val mTaskInfo: TaskInfo) {

    fun toJSONObject(aJsonObject: JSONObject? = null ): JSONObject {
        // When an object is passed in, its other keys stay, and any of these six keys already
        // there are replaced, because put overwrites.
        val jsonObject = aJsonObject ?: JSONObject()
        jsonObject.put(TASK_ID, mTaskInfo.uuidAsString)
        // The state is written as its enum name.
        jsonObject.put(TASK_STATE, mTaskInfo.state.name)
        jsonObject.put(TASK_TAG, ParamBuilder.toJSONArray(mTaskInfo.tags))
        jsonObject.put(TASK_OUTPUT, ParamBuilder.toJSONObject(mTaskInfo.output))
        jsonObject.put(TASK_PROGRESS, ParamBuilder.toJSONObject(mTaskInfo.progress))
        jsonObject.put(TASK_RUN_ATTEMPT_COUNT, mTaskInfo.runAttemptCount)
        return jsonObject
    }

    companion object {
        /**
         * The same string as EventScheduledBase.UUID_AS_STRING, so both use the key
         * "uuidAsString".
         */
        const val TASK_ID = "uuidAsString"
        const val TASK_STATE = "state"
        const val TASK_TAG = "tags"
        const val TASK_OUTPUT = "output"
        const val TASK_PROGRESS = "progress"
        const val TASK_RUN_ATTEMPT_COUNT = "runAttemptCount"
    }
}
