/*
 * Turns a JSON array from an event into one OneTimeScheduleContinuationRequest whose steps are
 * OneTimeScheduleRequests added in array order. It uses the same ActionScheduleRequestBase hooks
 * as the single one-time action. Configuration is attached the same way, from a unique name and an
 * existing-task policy.
 */
package com.zenrivio.scheduler.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.scheduler.actions.base.ActionScheduleRequestBase
import com.zenrivio.scheduler.dagger.SchedulerComponentProvider
import com.zenrivio.scheduler.fw.builder.request.ScheduleContinuationSeqRequestsBuilder
import com.zenrivio.scheduler.fw.builder.request.ScheduleRequestsBuilder
import com.zenrivio.sdk.scheduler.ExistingOneTimeTaskPolicy
import com.zenrivio.sdk.scheduler.OneTimeScheduleContinuationRequest
import com.zenrivio.sdk.scheduler.OneTimeScheduleRequest
import com.zenrivio.sdk.scheduler.OneTimeSchedulerConfiguration
import com.zenrivio.sdk.scheduler.Request
import org.json.JSONArray

class ActionScheduleRequestOneTimeContinuation(
    application: Application,
    event: Event
) : ActionScheduleRequestBase(application, event) {

    override fun getLogTag() = "ActionScheduleOneTimeContScheduling"

    override fun run() {
        (application as SchedulerComponentProvider).schedulerComponent.inject(this)
        super.run()
    }

    override fun prepareRequest(request : Request, builder: ScheduleRequestsBuilder) {}

    override fun getScheduleBuilder(schedulerRequest: String): ScheduleRequestsBuilder {
        // Each array element becomes one entry of schedulerRequestList. A string that is not a
        // JSON array makes JSONArray throw JSONException.
        return JSONArray(schedulerRequest).let { ScheduleContinuationSeqRequestsBuilder(it) }
    }

    override fun buildScheduleRequest(builder: ScheduleRequestsBuilder): Request? = (builder as ScheduleContinuationSeqRequestsBuilder).run {
        // An empty array yields null, so a continuation with zero steps is never built.
        if(schedulerRequestList.size == 0) {
            McLog.e(tag,"Received empty requests so discarding");
            return null
        }
        OneTimeScheduleContinuationRequest.Builder().apply {

            schedulerRequestList.forEach { received ->
                received.run req@{
                    // Returning null here leaves buildScheduleRequest itself, not just the loop.
                    // One element without a key therefore discards the whole chain, including
                    // requests already added to the builder, and build is never called.
                    getNotificationKey() ?: run {
                        McLog.d(tag,"notification key is empty for a request so discarding the whole request");
                        return null
                    }
                }.let {
                    OneTimeScheduleRequest(it)
                }.also {
                    // Parameters are applied to each step before it is added, so the chain only
                    // ever holds fully prepared requests.
                    prepareSchedulerRequestParams(it,received)
                    McLog.d(tag,"Adding an request::$it");
                    addOneTimeSchedulerRequest(it)
                }
            }
        }.build()
    }


    override fun prepareScheduleConfig(
        request: Request,
        uniqueName: String,
        existingTaskPolicy: String
    ) {
        // An unrecognised policy name returns early, leaving the continuation request without a
        // configuration.
        val policy = ExistingOneTimeTaskPolicy.getExistingTaskPolicy(existingTaskPolicy) ?: run {
            McLog.i(tag,"task policy is invalid so not handling this policy");return
        }
        request.setConfiguration(OneTimeSchedulerConfiguration(uniqueName,policy))
    }

    companion object {
        internal const val NOTIFICATION_KEY = "notificationKey"
    }
}
