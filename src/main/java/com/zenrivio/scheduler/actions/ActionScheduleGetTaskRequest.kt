/*
 * Handles an event asking for task info. It reads the lookup kind and key from the event and
 * queries the schedule manager by tag or by unique name. The resulting list is then published as a
 * JSON array string in an EventScheduledTaskList.
 */
package com.zenrivio.scheduler.actions

import android.app.Application
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.scheduler.actions.base.ActionScheduleBase
import com.zenrivio.scheduler.dagger.SchedulerComponentProvider
import com.zenrivio.scheduler.events.EventScheduledTaskList
import com.zenrivio.scheduler.fw.builder.model.TaskInfoListBuilder
import com.zenrivio.sdk.scheduler.TaskBy

class ActionScheduleGetTaskRequest(application: Application,
    event: Event
) : ActionScheduleBase(application, event) {

    override fun getLogTag() = "ActionScheduleGetTaskRequest"

    override fun run() {
        (application as SchedulerComponentProvider).schedulerComponent.inject(this)
        super.run()
        // A missing PARAM_TASK_BY ends the action without publishing anything. A missing
        // PARAM_TASK_DATA falls back to an empty key, so a result event is still sent.
        val taskBy = TaskBy.getTaskBy(getString(PARAM_TASK_BY) ?: return)
        val taskByData  =  getString(PARAM_TASK_DATA) ?: ""

        val taskList = when(taskBy){
            TaskBy.TAG ->  mScheduleManager.getTaskInfoByTag(taskByData)
            TaskBy.UNIQUE_NAME -> mScheduleManager.getTaskInfoUniqueTask(taskByData)
        }
        val resultJson = TaskInfoListBuilder(taskList).toJSONArray()
        McLog.d(tag,"Publishing result:$resultJson")
        Command.publish(EventScheduledTaskList(taskBy,taskByData,resultJson.toString()))
    }

    companion object {
        internal const val PARAM_TASK_BY = "taskBy"
        internal const val PARAM_TASK_DATA = "taskByData"
    }

}
