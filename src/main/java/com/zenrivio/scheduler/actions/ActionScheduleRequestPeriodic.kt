/*
 * Turns one JSON object into a periodic request. The request carries a required notification key
 * and a positive repeat interval, plus an optional flex interval. The base run calls
 * getScheduleBuilder, builds the builder, and calls buildScheduleRequest; a null result stops the
 * event there. Otherwise it applies the unique name and periodic policy through
 * prepareScheduleConfig, runs the empty prepareRequest hook, and enqueues the request. Injection
 * happens in run before the base class needs the schedule manager.
 */
package com.zenrivio.scheduler.actions

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.scheduler.actions.base.ActionScheduleRequestBase
import com.zenrivio.scheduler.dagger.SchedulerComponentProvider
import com.zenrivio.scheduler.fw.builder.request.SchedulePeriodicRequestsBuilder
import com.zenrivio.scheduler.fw.builder.request.ScheduleRequestsBuilder
import com.zenrivio.sdk.scheduler.ExistingPeriodicTaskPolicy
import com.zenrivio.sdk.scheduler.PeriodicScheduleRequest
import com.zenrivio.sdk.scheduler.PeriodicSchedulerConfiguration
import com.zenrivio.sdk.scheduler.Request

import org.json.JSONObject

/**
 * scheduler implementation for Periodic request operations
 *
 */
class ActionScheduleRequestPeriodic(application: Application, event: Event):
    ActionScheduleRequestBase(application, event) {

    companion object {

    }
    override fun getLogTag(): String {
        return "ActionScheduleRequestPeriodic"
    }

    override fun prepareRequest(request: Request, builder: ScheduleRequestsBuilder) {
    }

    override fun buildScheduleRequest(builder: ScheduleRequestsBuilder): Request? {
        // The cast holds only for the builder returned by this class's getScheduleBuilder.
        val schedulePeriodicRequestsBuilder = builder as SchedulePeriodicRequestsBuilder
        val schedulerRequestReceived = schedulePeriodicRequestsBuilder.schedulerRequestReceived
        val notificationKey = schedulerRequestReceived.getNotificationKey()
        if(notificationKey==null) {
            McLog.e(tag, "Notification key is not provided so discarding this request")
            return null
        }
        val repeatInterval = schedulerRequestReceived.repeatInterval
        // Zero or negative intervals are rejected, e.g. 0 returns null and nothing is scheduled.
        if(repeatInterval<=0) {
            McLog.e(tag, "Repeat interval is must, not provided so discarding this request")
            return null
        }
        val scheduleRequest = PeriodicScheduleRequest(notificationKey, repeatInterval)
        // Shared parameters are copied first, and the flex interval is applied afterwards.
        prepareSchedulerRequestParams(scheduleRequest, schedulerRequestReceived)
        val flexInterval = schedulerRequestReceived.flexInterval
        // A flex of 0 or less is ignored, so the request keeps whatever flex it was constructed
        // with.
        if(flexInterval>0) {
            scheduleRequest.flexInterval = flexInterval
        }
        McLog.d(tag, "Received periodic request:"+scheduleRequest)
        return scheduleRequest
    }

    override fun getScheduleBuilder(schedulerRequest: String): ScheduleRequestsBuilder {
        // Expects a single JSON object; a malformed string throws JSONException.
        var tempJsonObj = JSONObject(schedulerRequest)
        return SchedulePeriodicRequestsBuilder(tempJsonObj)
    }

    override fun prepareScheduleConfig(
        request: Request,
        uniqueName: String,
        existingTaskPolicy: String
    ) {
        // An unknown policy name leaves the request without a configuration, yet it is still
        // enqueued.
        val existingTaskPolicy = ExistingPeriodicTaskPolicy.getExistingTaskPolicy(existingTaskPolicy)
        if(existingTaskPolicy==null) {
            McLog.i(tag, "task policy is invalid so not handling this policy")
            return
        }
        request.setConfiguration(
            PeriodicSchedulerConfiguration
            (uniqueName, existingTaskPolicy))
    }

    /**
     * Injection precedes super.run so the lateinit schedule manager is set before enqueueRequest
     * uses it.
     */
    override fun run() {
        (application as SchedulerComponentProvider).getSchedulerComponent().inject(this)
        super.run()
    }
}
