package com.android.mcafee.sdk.eventbus.validate.impl

import android.app.Application
import com.android.mcafee.sdk.eventbus.validate.EventActionsResult
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * Writes the outcome of an event/action mapping file check to a JSON file in the app's files
 * folder and tells where it is.
 */
class ValidationResultFileLogger(private val application: Application) {

    /** Writes the result and returns the path of the file written. */
    fun log(result: EventActionsResult): String {
        val json = JSONObject()
        json.put("total_events", result.totalEvents)
        json.put("total_invalid_events", result.totalInvalidEvents)
        json.put("total_invalid_actions", result.totalInvalidActions)
        json.put("total_invalid_mappings", result.totalInvalidMappings)
        json.put("invalid_events", JSONArray(result.getInvalidEvents()))
        val invalidActions = JSONObject()
        for ((event, actions) in result.getInvalidActions()) {
            invalidActions.put(event, JSONArray(actions))
        }
        json.put("invalid_actions", invalidActions)
        val file = File(application.filesDir, RESULT_FILE_NAME)
        file.writeText(json.toString(2))
        return file.absolutePath
    }

    companion object {
        private const val RESULT_FILE_NAME = "event_actions_validation_result.json"
    }
}
