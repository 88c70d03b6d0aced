/*
 * Converts cached execution traces into a JSON array, one object per trace with short keys for
 * name, start time, duration, optional attributes and a background flag. A null or empty input
 * list yields null rather than an empty array.
 */
package com.instabug.apm.networking.mapping.executiontraces

import com.instabug.apm.cache.model.ExecutionTraceCacheModel
import com.instabug.library.map.Mapper
import org.json.JSONArray
import org.json.JSONObject

internal class ExecutionTraceMapperImpl : Mapper<List<ExecutionTraceCacheModel>, JSONArray> {
    private fun map(executionTraceCacheModel: ExecutionTraceCacheModel): JSONObject {
        return JSONObject().apply {
            put("n", executionTraceCacheModel.name)
            put("st", executionTraceCacheModel.startTime)
            put("dmus", executionTraceCacheModel.duration)
            // The "att" key is written only when the attributes map is non-null and has at least
            // one entry.
            executionTraceCacheModel.attrs?.takeIf { it.isNotEmpty() }?.let { attrs ->
                put("att", attrs.toJsonObject())
            }
            put(
                "bg",
                executionTraceCacheModel.startedInBackground()
            )
        }
    }

    override fun map(from: List<ExecutionTraceCacheModel>?): JSONArray? =
        from?.takeIf { it.isNotEmpty() }?.map { map(it) }?.let { JSONArray(it) }

    /**
     * Copies each key and its string value into a new JSONObject.
     */
    private fun Map<String, String>.toJsonObject(): JSONObject = JSONObject().apply {
        keys.forEach { put(it, this@toJsonObject[it]) }
    }

    companion object {
        @JvmStatic
        fun create(): Mapper<List<ExecutionTraceCacheModel>, JSONArray> {
            return ExecutionTraceMapperImpl()
        }
    }
}
