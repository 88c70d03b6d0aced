/*
 * Builds the JSON body for an early crash: every early state item with a non-null key and value is
 * copied into a new object, and then the report time, title, thread details and a fixed unhandled
 * flag are added. Keys put later overwrite any state item with the same key.
 */
package com.instabug.early_crash.model

import com.instabug.library.map.Mapper
import com.instabug.library.model.State
import org.json.JSONObject

internal class EarlyCrashToJsonMapper : Mapper<EarlyCrash, JSONObject> {

    override fun map(from: EarlyCrash) = JSONObject().apply {
        /**
         * fills the state items
         */
        from.state?.let {
            fillFromState(it)
        }

        val id = from.id

        // The id is used as report time only when the state has no report time
        val olderSessionId = if ((from.state?.reportedAt ?: 0L) != 0L) null else id

        olderSessionId?.also {
            put("reported_at", it)
        }

        from.message?.also {
            put("title", it)
        }

        from.threadsDetails?.also {
            put("threads_details", it)
        }

        put("handled", false)
    }

    private fun JSONObject.fillFromState(state: State) {
        state.earlyStateItems.forEach {
            fillWithStateItem(it)
        }
    }

    private fun <T> JSONObject.fillWithStateItem(it: State.StateItem<T>) {
        val key = it.key
        val value = it.value

        // Items with a null key or value are skipped, because JSONObject.put cannot take a null
        // name, and a null value would remove the key instead of storing it.
        if (key != null && value != null) {
            put(key, value)
        }
    }

    companion object
}
