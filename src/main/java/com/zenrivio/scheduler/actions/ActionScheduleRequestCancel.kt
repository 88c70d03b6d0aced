/*
 * Handles a cancel event. It reads an optional tag and unique work name, wraps them in a
 * TaskToCancel and, if that passes hasValidParam, passes it to the schedule manager to cancel.
 */
package com.zenrivio.scheduler.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.scheduler.actions.base.ActionScheduleBase
import com.zenrivio.scheduler.dagger.SchedulerComponentProvider
import com.zenrivio.sdk.scheduler.TaskToCancel

class ActionScheduleRequestCancel(
    application: Application,
    event: Event
) : ActionScheduleBase(application, event) {

    override fun getLogTag() = "ActionScheduleRequestCancel"

    override fun run() {
        (application as SchedulerComponentProvider).schedulerComponent.inject(this)
        super.run()
        val tagToCancel = getString(PARAM_TAG_TO_CANCEL)
        val uniqueWorkToCancel = getString(PARAM_UNIQUE_TAG_TO_CANCEL)
        val taskToCancel = TaskToCancel(tagToCancel,uniqueWorkToCancel)
        // Requests failing hasValidParam are logged and dropped here. When both values are valid,
        // ScheduleManagerImpl.cancel uses the tag.
        if(!taskToCancel.hasValidParam) {
            McLog.i(tag,"Invalid param received so discarding the request")
            return
        }
        McLog.i(tag,"Cancelling task: $taskToCancel")
        mScheduleManager.cancel(taskToCancel)
    }

    companion object {
        internal const val PARAM_TAG_TO_CANCEL = "tagToCancel"
        internal const val PARAM_UNIQUE_TAG_TO_CANCEL = "uniqueWorkToCancel"
    }
}
