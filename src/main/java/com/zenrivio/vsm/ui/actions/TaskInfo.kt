/*
 * Holds a snapshot of one scheduled task and builds it from JSON whose keys are the TASK_
 * constants. toTaskInfo parses the state first through SchedulerTaskState and returns null when
 * the name is not recognised. Otherwise it reads the id, the tags, the output and progress maps
 * and the attempt count into a new TaskInfo.
 */
package com.zenrivio.vsm.ui.actions

import org.json.JSONObject

data class TaskInfo(val uuidAsString: String,
                    val state: SchedulerTaskState,
                    val tags: Set<String>,
                    val output: Map<String, Any>,
                    val progress: Map<String, Any>,
                    val runAttemptCount: Int) {

    override fun toString(): String {
        return "TaskInfo[id:$uuidAsString, state:$state,runAttemptCount:$runAttemptCount,tags:$tags,output:$output,progress:$progress]"
    }

    companion object {
        const val TASK_ID = "uuidAsString"
        const val TASK_STATE = "state"
        const val TASK_TAG = "tags"
        const val TASK_OUTPUT = "output"
        const val TASK_PROGRESS = "progress"
        const val TASK_RUN_ATTEMPT_COUNT = "runAttemptCount"

        /**
         * Copies every top-level key with its raw value, so nested objects stay as JSONObject
         * values. A null object yields an empty map.
         */
        private fun jsonToMap(jsonObject: JSONObject?): MutableMap<String, Any> {

            val map: MutableMap<String, Any> = mutableMapOf()
            jsonObject?.let {
                val iter = jsonObject.keys()
                while(iter.hasNext()) {
                    val key = iter.next()
                    val value = jsonObject.get(key)
                    map[key] = value
                }
            }

            return map
        }

        fun toTaskInfo(jsonObject: JSONObject): TaskInfo? {
            kotlin.run {
                // getString throws JSONException when the state key is missing. A value such as
                // "running" matches RUNNING, but an unknown name makes the lookup and this method
                // return null.
                val state = SchedulerTaskState.getTaskState(jsonObject.getString(TASK_STATE))
                state?.let {
                    val uuid = jsonObject.getString(TASK_ID)
                    val tags = mutableSetOf<String>()
                    // Tags are optional: an absent array leaves the set empty, and repeated tags
                    // collapse into one entry.
                    val tagJsonArray = jsonObject.optJSONArray(TASK_TAG)
                    var i = 0
                    tagJsonArray?.let { jsonArray ->
                        while (i < jsonArray.length()) {
                            jsonArray.getString(i).let {
                                tags.add(it)
                            }
                            i++
                        }
                    }

                    val output = jsonToMap(jsonObject.optJSONObject(TASK_OUTPUT))
                    val progress = jsonToMap(jsonObject.optJSONObject(TASK_PROGRESS))
                    // Unlike the optional tags, output and progress, a missing attempt count
                    // throws.
                    val runAttemptCount = jsonObject.getInt(TASK_RUN_ATTEMPT_COUNT)

                    val taskInfo = TaskInfo(uuid, state, tags, output, progress, runAttemptCount)
                    return taskInfo
                }
            }

            return null
        }
    }


}
