/*
 * Turns a JSON object from an event into a single OneTimeScheduleRequest by filling in the hooks
 * of ActionScheduleRequestBase. Those hooks parse the builder, build the request and attach a
 * configuration made of a unique name and an existing-task policy. A request without a
 * notification key is discarded by returning null.
 */
package com.zenrivio.scheduler.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.scheduler.actions.base.ActionScheduleRequestBase
import com.zenrivio.scheduler.dagger.SchedulerComponentProvider
import com.zenrivio.scheduler.fw.builder.request.ScheduleOneTimeRequestsBuilder
import com.zenrivio.scheduler.fw.builder.request.ScheduleRequestsBuilder
import com.zenrivio.sdk.scheduler.ExistingOneTimeTaskPolicy
import com.zenrivio.sdk.scheduler.OneTimeScheduleRequest
import com.zenrivio.sdk.scheduler.OneTimeSchedulerConfiguration
import com.zenrivio.sdk.scheduler.Request
import org.json.JSONObject

class ActionScheduleRequestOneTime(
    application: Application,
    event: Event
) : ActionScheduleRequestBase(application, event) {

    override fun getLogTag() = "ActionScheduleRequestOneTime"

    override fun run() {
        (application as SchedulerComponentProvider).schedulerComponent.inject(this)
        super.run()
    }

    override fun prepareRequest(request : Request, builder: ScheduleRequestsBuilder) {}

    /**
     * The string must be a JSON object; malformed text makes the JSONObject constructor throw
     * JSONException.
     */
    override fun getScheduleBuilder(schedulerRequest: String): ScheduleRequestsBuilder = JSONObject(schedulerRequest)
        .let { ScheduleOneTimeRequestsBuilder(it) }

    override fun buildScheduleRequest(builder: ScheduleRequestsBuilder): Request? = (builder as ScheduleOneTimeRequestsBuilder).run {
        schedulerRequest.run req@{
            // The return null is a non-local return from buildScheduleRequest through the inline
            // run blocks, so no request is created when the key is missing.
            getNotificationKey()
                ?: run { McLog.e(tag,"Notification key is not provided so discarding this request");return null }
        }.let {
            OneTimeScheduleRequest(it)
        }.also {
            prepareSchedulerRequestParams(it,schedulerRequest)
            McLog.d(tag,"Received one time request:$it")
        }
    }

    override fun prepareScheduleConfig(
        request: Request,
        uniqueName: String,
        existingTaskPolicy: String
    ) {
        // An unrecognised policy name returns early and leaves the request without any
        // configuration, rather than failing.
        val policy = ExistingOneTimeTaskPolicy.getExistingTaskPolicy(existingTaskPolicy) ?: run {
            McLog.i(tag,"task policy is invalid so not handling this policy");return
        }
        request.setConfiguration(OneTimeSchedulerConfiguration(uniqueName,policy))
    }

    companion object

}
