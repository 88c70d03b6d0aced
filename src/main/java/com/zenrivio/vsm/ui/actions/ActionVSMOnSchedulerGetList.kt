/*
 * Decides whether the VSM scheduled scan needs to be scheduled again when a scheduler task-list
 * event arrives. run injects SchedulerScanManager, reads three string fields from the event data,
 * and parses the list only when it is non-empty. Only the first task is examined. Unless it is a
 * one-time scan task that is enqueued or running, the stored scheduled flag is cleared and
 * schedule() is called.
 */
package com.zenrivio.vsm.ui.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.ui.dagger.VSMUIComponentProvider
import com.zenrivio.vsm.ui.scan.oss.SchedulerScanManager
import com.zenrivio.vsm.ui.storage.VSMModuleStateManagerImpl
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject

class ActionVSMOnSchedulerGetList(application: Application, event: Event) : AndroidActionASync(application, event) {

    companion object{
        const val TASK_LIST = "taskList"
        const val TASK_BY = "taskBy"
        const val TASK_BY_DATA = "taskByData"
    }

    @Inject lateinit var mSchedulerScanManager: SchedulerScanManager

    override fun run() {
        (application as VSMUIComponentProvider).getVSMUIComponent().inject(this)
        super.run()
        McLog.d("ActionVSMOnSchedulerGetList", "Action is invoked");
        // All three keys must be present with String values, otherwise the cast throws.
        val taskList: String = event.data.get(TASK_LIST) as String
        val taskBy: String = event.data.get(TASK_BY)as String
        val taskByData: String = event.data.get(TASK_BY_DATA)as String
        McLog.d("ActionVSMOnSchedulerGetList", "Action TaskBy:$taskBy, data:$taskByData");
        McLog.d("ActionVSMOnSchedulerGetList", "Action taskList:$taskList");
        if (taskList.length > 0) {
            processTaskList(taskList)
        }
    }

    private fun processTaskList(taskList: String){
        // Starts as true, so an empty array, a first entry that is not an object, or a null
        // TaskInfo all lead to a forced schedule.
        var isNeedToForceSchedule = true
        val taskArray = JSONArray(taskList)
        if(taskArray.length() > 0) {
            val workInfoJson: JSONObject? = taskArray.optJSONObject(0)
            if (workInfoJson != null) {
                val aTask: TaskInfo? = TaskInfo.toTaskInfo(workInfoJson)
                if (aTask != null) {
                    McLog.d("ActionVSMOnSchedulerGetList", "TaskInfo:$aTask");
                    if (aTask.tags.contains("vsmScheduleOneTime")) {
                        // Example: a one-time task in the ENQUEUED state gives false, so no
                        // schedule is forced. The same task in any other state, or a task without
                        // that tag, leaves the flag true.
                        isNeedToForceSchedule = !(SchedulerTaskState.ENQUEUED == aTask.state || SchedulerTaskState.RUNNING == aTask.state)
                    }
                }
            }
        }
        if(isNeedToForceSchedule){
            McLog.d("ActionVSMOnSchedulerGetList", "Force Scheduling scheduler");
            forceScheduleScan()
        }
    }

    private fun forceScheduleScan() {
        val mModuleStateManager = VSMModuleStateManagerImpl(application)
        // The stored flag is cleared before schedule() is called, in that order.
        mModuleStateManager.isScheduleScanScheduled = false
        mSchedulerScanManager.schedule()
    }
}
