/*
 * Reads the "task_response" JSON string from the event and wraps it, together with the event, in
 * ScheduleResponseReceived. It extracts a TaskResult from that wrapper and reports it to the
 * schedule manager as completed. A null result is logged and dropped. Subclasses inject the
 * schedule manager before calling this run.
 */
package com.zenrivio.scheduler.actions.base

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.scheduler.fw.builder.response.ScheduleResponseReceived
import com.zenrivio.sdk.scheduler.TaskResult

import org.json.JSONObject

/**
 * abstract class to handle task completed response event, it sends the result to
 * actual scheduler framework
 * it does not require any data to return back
 */
abstract class ActionScheduleResponseBase(application: Application, event: Event):
    ActionScheduleBase(application, event) {
    companion object {
        const val TASK_RESPONSE = "task_response"
        const val IS_SUCCESS = "isSuccess"
        const val IS_RETRY_REQUIRED = "retry_required"
        const val EXCEPTION = "exception"
    }

    /**
     * Assigned in run before getTaskResult is called; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRespBuilder: ScheduleResponseReceived

    protected fun getTaskResult(): TaskResult? {
        return mRespBuilder.getTaskResult()
    }

    override fun run() {
        super.run()
        McLog.d(tag, "Base:Action got invoked")
        // A missing or non-string entry makes this cast throw, and malformed JSON throws
        // JSONException.
        val taskResponse = event.data.get(TASK_RESPONSE) as String
        val taskResponseJson = JSONObject(taskResponse)
        mRespBuilder = ScheduleResponseReceived(taskResponseJson, event)
        val taskResult = getTaskResult()
        if (taskResult == null) {
            McLog.w(tag, "Action: taskResult is empty so discarding invalid request")
            return
        }
        McLog.w(tag, "Action: taskResult is received for" + taskResult)
        // Only a non-null result reaches the schedule manager.
        mScheduleManager.onTaskCompleted(taskResult)
    }
}
