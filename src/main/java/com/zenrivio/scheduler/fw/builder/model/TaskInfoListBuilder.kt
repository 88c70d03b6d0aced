package com.zenrivio.scheduler.fw.builder.model

import com.zenrivio.sdk.scheduler.TaskInfo
import org.json.JSONArray

/** A task list as a JSON array of TaskInfoBuilder objects. */
class TaskInfoListBuilder(private val taskList: List<TaskInfo>) {
    fun toJSONArray(): JSONArray {
        val array = JSONArray()
        taskList.forEach { array.put(TaskInfoBuilder(it).toJSONObject()) }
        return array
    }
}
