/*
 * Adapts a scheduler trigger into this module's Task and passes it to subclasses.
 * isNotificationKeyMatched accepts only the "vsm.schedule.scan" key. onExecuteScheduledTask builds
 * a TaskDetail from the trigger's ids and key, then an InputData and a fresh TaskRecord, and calls
 * onHandleReceivedSchedulerTask. mSchedulerScanManager is lateinit, so reading it before injection
 * throws.
 */
package com.zenrivio.vsm.ui.actions.base

import android.app.Application
import com.android.mcafee.common.action.base.ActionOnScheduledTaskTriggeredBase
import com.android.mcafee.eventsbus.Event
import com.zenrivio.vsm.ui.scan.oss.InputData
import com.zenrivio.vsm.ui.scan.oss.SchedulerScanManager
import com.zenrivio.vsm.ui.scan.oss.Task
import com.zenrivio.vsm.ui.scan.oss.TaskDetail
import com.zenrivio.vsm.ui.scan.oss.TaskRecord
import javax.inject.Inject

abstract class ActionVSMOnSchedulerScanBase(application: Application, event: Event) :
    ActionOnScheduledTaskTriggeredBase(application, event) {


    companion object {
        const val NOTIFY_REQUEST = "request"
    }


    @Inject
    lateinit var mSchedulerScanManager: SchedulerScanManager

    /**
     * Check for notification key is matched or not
     * @param notificationKey
     * @return true if value matched else return false
     */
    override fun isNotificationKeyMatched(notificationKey: String): Boolean {
        // Case is ignored, so "VSM.SCHEDULE.SCAN" also matches.
        return "vsm.schedule.scan".equals(notificationKey, ignoreCase = true)
    }

    override fun onExecuteScheduledTask(aTask: ActionOnScheduledTaskTriggeredBase.ScheduledTask) {
        with(aTask) {
            val record = TaskRecord()
            val detail =
                TaskDetail(
                    taskDetail.mId,
                    taskDetail.mIdAsString,
                    taskDetail.notificationKey
                )

            // A null input map stays null, so the Task gets a null InputData; otherwise the
            // entries go into a new map and the Task does not share the trigger's map object.
            val data: MutableMap<String, Any>? = inputData?.let { mutableMapOf<String, Any>().apply { putAll(it) } }
            val aTask =
                Task(detail, data?.let { InputData(it) }, record)
            onHandleReceivedSchedulerTask(aTask)
        }


    }

    abstract fun onHandleReceivedSchedulerTask(aTask: Task)
}
