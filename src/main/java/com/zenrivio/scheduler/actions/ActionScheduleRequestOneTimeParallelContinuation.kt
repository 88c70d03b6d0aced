/*
 * Turns a JSON array of request groups into one parallel continuation request: each non-empty
 * inner list becomes a chain of one-time requests, and the chains sit side by side. The base run
 * drives the steps. It calls getScheduleBuilder, builds the builder, then calls
 * buildScheduleRequest and prepareScheduleConfig, then the empty prepareRequest hook, and finally
 * enqueues the result. run injects dependencies before delegating, so the schedule manager is
 * ready when the base class enqueues.
 */
package com.zenrivio.scheduler.actions

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.scheduler.actions.base.ActionScheduleRequestBase
import com.zenrivio.scheduler.dagger.SchedulerComponentProvider
import com.zenrivio.scheduler.fw.builder.request.ScheduleContinuationParallelRequestsBuilder
import com.zenrivio.scheduler.fw.builder.request.ScheduleRequestsBuilder
import com.zenrivio.sdk.scheduler.ExistingOneTimeTaskPolicy
import com.zenrivio.sdk.scheduler.OneTimeScheduleContinuationParallelRequest
import com.zenrivio.sdk.scheduler.OneTimeScheduleContinuationRequest
import com.zenrivio.sdk.scheduler.OneTimeScheduleRequest
import com.zenrivio.sdk.scheduler.OneTimeSchedulerConfiguration
import com.zenrivio.sdk.scheduler.Request

import org.json.JSONArray

/**
 * scheduler implementation for one time request operations
 *
 */
open class ActionScheduleRequestOneTimeParallelContinuation(application: Application, event: Event):
    ActionScheduleRequestBase(application, event) {

    companion object {
        const val NOTIFICATION_KEY = "notificationKey"
    }
    override fun getLogTag(): String {
        return "ActionScheduleOneTimeParlScheduling"
    }

    /**
     * Nothing extra is needed here, because each inner request already had its parameters copied
     * in buildScheduleRequest.
     */
    override fun prepareRequest(request: Request, builder: ScheduleRequestsBuilder) {
    }

    override fun buildScheduleRequest(builder: ScheduleRequestsBuilder): Request? {
        // The cast holds only for the builder made by this class's getScheduleBuilder; any other
        // builder type throws ClassCastException.
        val scheduleRequList = (builder as ScheduleContinuationParallelRequestsBuilder).schedulerRequestsList

        // Returning null makes the base run log and drop the event without enqueuing anything.
        if(scheduleRequList.size==0) {
            McLog.e(tag, "Received empty requests so discarding")
            return null
        }

        var oneTimeScheduleContinuationParallelRequestBuilder :OneTimeScheduleContinuationParallelRequest.Builder
            = OneTimeScheduleContinuationParallelRequest.Builder()

        for(requestLst in scheduleRequList) {
            // Empty inner lists add no chain, so [[a], [], [b]] yields two parallel chains.
            if(requestLst.isEmpty())
                continue
            // A fresh chain builder per group collects that group's requests in order until
            // applyCurrentBuilder commits it.
            var oneTimeScheduleContinuationRequestBuilder: OneTimeScheduleContinuationRequest.Builder =
                oneTimeScheduleContinuationParallelRequestBuilder.newBuilder()
            for (requestRequestReceived in requestLst) {
                val notificationKey = requestRequestReceived.getNotificationKey()
                if (notificationKey == null) {
                    McLog.d(
                        tag,
                        "notification key is empty for a request " +
                                "so discarding the whole request"
                    )
                    // One request without a notification key aborts the whole parallel request,
                    // including chains already committed.
                    return null
                }
                val request = OneTimeScheduleRequest(notificationKey)
                prepareSchedulerRequestParams(request, requestRequestReceived)
                McLog.d(tag, "Adding an request::${request}")
                oneTimeScheduleContinuationRequestBuilder.addOneTimeSchedulerRequest(request)
            }
            // Commits the chain just filled; it must come after all of that group's requests are
            // added.
            oneTimeScheduleContinuationParallelRequestBuilder.applyCurrentBuilder()
        }
        return oneTimeScheduleContinuationParallelRequestBuilder.build()
    }

    /**
     * The request string must be a JSON array; anything else makes the JSONArray constructor throw
     * JSONException.
     */
    override fun getScheduleBuilder(schedulerRequest: String): ScheduleRequestsBuilder {
        var tempJsonArr = JSONArray(schedulerRequest)
        return ScheduleContinuationParallelRequestsBuilder(tempJsonArr)
    }

    override fun prepareScheduleConfig(
        request: Request,
        uniqueName: String,
        existingTaskPolicy: String
    ) {
        // An unrecognised policy name leaves the request without a configuration, but the base run
        // still enqueues it.
        val existingTaskPolicy = ExistingOneTimeTaskPolicy.getExistingTaskPolicy(existingTaskPolicy)
        if(existingTaskPolicy==null) {
            McLog.i(tag, "task policy is invalid so not handling this policy")
            return
        }
        request.setConfiguration(
            OneTimeSchedulerConfiguration
                (uniqueName, existingTaskPolicy)
        )
    }

    /**
     * Injection must come before super.run, since the base run uses the lateinit schedule manager
     * and would throw if it were unset.
     */
    override fun run() {
        (application as SchedulerComponentProvider).getSchedulerComponent().inject(this)
        super.run()
    }
}
