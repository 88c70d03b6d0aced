/*
 * Subclasses supply three hooks: a log tag, a key filter and a task handler. run() uses them in
 * that order, so a request whose key fails the filter ends before any ScheduledTask is built.
 * ActionRequestBuilder turns the same JSON and event into the task.
 */
package com.android.mcafee.common.action.base

import android.app.Application

import com.android.mcafee.common.event.TaskDetail
import com.android.mcafee.common.utils.ActionRequestBuilder
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog

import org.json.JSONObject

// Reads the JSON request stored under NOTIFY_REQUEST, checks its "notificationKey"
// and hands the task built from it to onExecuteScheduledTask.
abstract class ActionOnScheduledTaskTriggeredBase(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    abstract fun getTag(): String
    abstract fun isNotificationKeyMatched(notificationKey: String): Boolean
    abstract fun onExecuteScheduledTask(aTask: ScheduledTask)
    /**
     * inputData is nullable, so handlers must cope with a task that has no input map.
     */
    data class ScheduledTask(
        val taskDetail: TaskDetail,
        val inputData: Map<String, Any>?
    )

    override fun run() {
        super.run()
        McLog.d(getTag(), "Action is invoked")
        // The cast throws if the entry is absent or not a String. JSONObject throws JSONException
        // on malformed text, and getString throws if notificationKey is missing.
        val requestString = event.data[NOTIFY_REQUEST] as String
        val requestJson = JSONObject(requestString)
        val notificationKey = requestJson.getString("notificationKey")
        // A mismatch returns quietly after the first log line, with nothing built or handled.
        if (!isNotificationKeyMatched(notificationKey)) return
        val requestBuilder =  ActionRequestBuilder(requestJson, event)
        val scheduledTask = requestBuilder.getScheduledTask()

        McLog.d(getTag(), "[$notificationKey]Action with task:$scheduledTask")
        McLog.d(getTag(), "[$notificationKey]Handling the requested task $scheduledTask")

        onExecuteScheduledTask(scheduledTask)
    }

    companion object {
        /**
         * Key in event data whose value is the JSON request text read by run().
         */
        const val NOTIFY_REQUEST = "request"
    }

}
