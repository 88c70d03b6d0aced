/*
 * Template for scheduling actions: run reads the "request" string from the event and asks the
 * subclass for a matching builder. It builds the builder and lets the subclass turn it into a
 * Request. It then applies the unique-name configuration and any foreground notification info,
 * calls the subclass prepareRequest hook, and enqueues through the schedule manager. Subclasses
 * supply the four abstract steps and must inject the schedule manager before this run executes.
 */
package com.zenrivio.scheduler.actions.base

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.scheduler.fw.adapter.PrepareSchedulerRequest
import com.zenrivio.scheduler.fw.builder.request.ScheduleRequestsBuilder
import com.zenrivio.scheduler.fw.builder.request.ScheduleSingleRequestReceived
import com.zenrivio.sdk.scheduler.Request
import com.zenrivio.sdk.scheduler.ScheduleRequest

/**
 * scheduler implementation for all scheduling operations basing
 * from this class onwards request specific parameters will be prepared.
 * actual scheduler will be called.
 */
abstract class ActionScheduleRequestBase(application: Application, event: Event):
    ActionScheduleBase(application, event) {
    companion object {
        const val TAGS = "tags"
        const val RETRY_POLICY = "retryPolicy"
        const val INITIAL_DELAY = "initialDelayInMillis"
        const val RETRY_DELAY = "retryDelayInMillis"
        const val SCHEDULE_TYPE = "scheduleType"
        const val INPUT_DATA = "inputData"
        const val CONSTRAINTS_REQUIRE_BATTERY_NOT_LOW = "requireBatteryNotLow"
        const val CONSTRAINTS_REQUIRE_CHARGING = "requiresCharging"
        const val CONSTRAINTS_REQUIRE_DEVICE_IDLE = "requiresDeviceIdle"
        const val CONSTRAINTS_REQUIRE_NETWORK_TYPE = "requireNetworkType"
        const val CONSTRAINTS_REQUIRE_STORAGE_NOT_LOW = "requiresStorageNotLow"
        const val SCHEDULE_REQUEST ="request"
        const val FOREGROUND_NOTIFICATION_INFO = "foregroundInfo"
    }

    /**
     * Subclass parses the raw request string into its own builder type.
     */
    abstract fun getScheduleBuilder(schedulerRequest:String):ScheduleRequestsBuilder
    abstract fun prepareScheduleConfig(request: Request, uniqueName: String,
                                       existingTaskPolicy:String)
    /**
     * Returns null to reject the event; run then stops before any configuration or enqueuing.
     */
    protected abstract fun buildScheduleRequest(builder: ScheduleRequestsBuilder): Request?
    protected abstract fun prepareRequest(request: Request, builder: ScheduleRequestsBuilder)

    /**
     * Both "unique_name" and "existingTaskPolicy" must be present as strings; if either is missing
     * or of another type, no configuration is set, but the request is still enqueued.
     */
    private fun prepareScheduleConfigFromEvent(request: Request) {
        val uniqueNameVal: Any? = event.data.get("unique_name")
        if(uniqueNameVal == null || uniqueNameVal !is String)
            return
        val pairwithId = uniqueNameVal as String
        val existingTaskPolicyObj: Any? = event.data.get("existingTaskPolicy")
        if(existingTaskPolicyObj == null || existingTaskPolicyObj !is String)
            return
        val existingTaskPolicy = existingTaskPolicyObj as String
        prepareScheduleConfig(request, pairwithId, existingTaskPolicy)
    }

    /**
     * Open so subclasses can change how the finished request is handed to the schedule manager.
     */
    protected open fun enqueueRequest(request: Request) {
        mScheduleManager.scheduleRequest(request)
    }

    protected open fun prepareSchedulerRequestParams(schedulerRequest: ScheduleRequest,
                                                requestReceived: ScheduleSingleRequestReceived) {
        // Delegates the copying of common fields from the received request onto the scheduler
        // request to PrepareSchedulerRequest.
        val prepareSchedulerRequest = PrepareSchedulerRequest(requestReceived)
        prepareSchedulerRequest.prepareSchedulerRequest(schedulerRequest)
    }

    override fun run() {
        super.run()
        McLog.d(tag, "Action Received scheduling request")
        // A missing or non-string "request" entry makes this cast throw, ending run.
        val requests = event.data.get(SCHEDULE_REQUEST) as String
        McLog.d(tag, "Action request:${requests}")
        val scheduleBuilder = getScheduleBuilder(requests)
        // The builder is built here, before any subclass method reads from it.
        scheduleBuilder.build()
        val scheduleRequest = buildScheduleRequest(scheduleBuilder)
        if(scheduleRequest==null) {
            McLog.e(tag, "Scheduler request creation is failed so discarding " +
                    "this request"+event.data)
            return
        }
        // Configuration is applied before prepareRequest, so subclass hooks see the unique name
        // and policy already set.
        prepareScheduleConfigFromEvent(scheduleRequest)
        val foregroundInfo = event.data.get(FOREGROUND_NOTIFICATION_INFO)
        // Only a string value counts; any other type is ignored as if absent.
        val notificationInfo = if (foregroundInfo is String) {
            foregroundInfo
        } else
            null

        notificationInfo?.let {
            McLog.d(tag, "Action: NotificationInfo$notificationInfo")
            // The same notification info goes to both the builder and the request.
            scheduleBuilder.setNotificationInfo(it)
            scheduleRequest.setForegroundInfo(it)
        }

        prepareRequest(scheduleRequest, scheduleBuilder)
        McLog.d(tag, "Action: prepared request"+scheduleRequest)
        // Enqueuing is the last step, after every setting has been applied.
        enqueueRequest(scheduleRequest)
    }
}
