package com.zenrivio.scheduler.actions

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.zenrivio.scheduler.actions.base.ActionScheduleResponseBase
import com.zenrivio.scheduler.dagger.SchedulerComponentProvider

/**
 * class to run task completed event handling
 * event defined to send completed chain event to extract result and
 * respond then, it passes the result to scheduler framework to handle
 */
class ActionScheduleTaskCompleted(application: Application, event: Event):
    ActionScheduleResponseBase(application, event) {
    companion object {

    }
    override fun getLogTag(): String {
        return "ActionScheduleTaskCompleted"
    }

    /**
     * Inject first, since the base run reports the task result through the injected schedule
     * manager.
     */
    override fun run() {
        (application as SchedulerComponentProvider).getSchedulerComponent().inject(this)
        super.run()
    }
}
