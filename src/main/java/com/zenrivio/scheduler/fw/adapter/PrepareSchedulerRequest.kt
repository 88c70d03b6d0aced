/*
 * Copies settings parsed from one received request onto a ScheduleRequest. It changes that request
 * in place through one setter call per concern and returns nothing.
 */
package com.zenrivio.scheduler.fw.adapter

import com.zenrivio.scheduler.fw.builder.request.ScheduleSingleRequestReceived
import com.zenrivio.sdk.scheduler.ScheduleRequest

class PrepareSchedulerRequest(
    private val requestReceived: ScheduleSingleRequestReceived
) {

    fun prepareSchedulerRequest(schedulerRequest: ScheduleRequest) {
        applyInitialDelay(schedulerRequest)
        applyConstraints(schedulerRequest)
        applyInputData(schedulerRequest)
        applyRetryPolicy(schedulerRequest)
        applyTags(schedulerRequest)
    }

    private fun applyConstraints(request: ScheduleRequest) {
        // Plain let, not ?.let, so the constraints are always passed on, with no null check.
        requestReceived.constraints.let { request.setConstraints(it) }
    }

    private fun applyInitialDelay(request: ScheduleRequest) {
        val duration = requestReceived.initialDelay
        // A zero or negative delay makes no call and leaves the request's own delay as it was. For
        // example, initialDelay 0 skips the setter, while 5 sets it.
        if (duration > 0) request.setInitialDelay(duration)
    }

    private fun applyInputData(request: ScheduleRequest) {
        // Null when the JSON has no "inputData" object, and then no input data is set.
        requestReceived.getInputData()?.let { request.setInputData(it) }
    }

    private fun applyRetryPolicy(request: ScheduleRequest) {
        requestReceived.retryPolicy?.let { request.setRetryPolicy(it) }
    }

    private fun applyTags(request: ScheduleRequest) {
        // Tags are added one at a time, so tags already on the request stay. A null list adds
        // nothing.
        requestReceived.tags?.forEach { request.addTag(it) }
    }
}
